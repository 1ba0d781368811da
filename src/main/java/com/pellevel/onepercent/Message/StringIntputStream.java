/*
 * Reads values back from the space-separated text built by StringOutputStream. Ints and doubles
 * are words ending at a space, strings are a length word followed by that many characters, and
 * lists run until a lone space. A single position mPos moves forward through mStr, and mBuilder is
 * reused as scratch for each token, so the reads must follow the writer's order exactly.
 */
package com.pellevel.onepercent.Message;

import java.util.ArrayList;

public class StringIntputStream
{
    private String mStr;
    private int mPos = 0;
    private StringBuilder mBuilder;

    public StringIntputStream()
    {
        mStr = "";
        mBuilder = new StringBuilder();
    }

    public StringIntputStream(String str)
    {
        mStr = str;
        mBuilder = new StringBuilder();
    }

    /**
     * Lets one instance parse a new message by moving the position back to 0 and clearing the
     * scratch buffer.
     */
    public void reset(String str)
    {
        mPos = 0;
        mStr = str;
        mBuilder.delete(0,mBuilder.length());
    }

    public int readId()
    {
        return readInt();
    }

    public boolean readBool()
    {
        // Only 1 gives true; 0 or any other number gives false.
        int val = readInt();
        return val == 1;
    }

    public int readInt()
    {
        readOneWord();
        return Integer.parseInt(mBuilder.toString());
    }

    /**
     * For "4 Oslo1 5", len is 4, "Oslo" is copied and mPos is left on '1', the next word. A length
     * of 0 returns an empty string, which is also how the writer sends null.
     */
    public String readString()
    {
        int len = readInt();
        mBuilder.delete(0,mBuilder.length());
        for(;len != 0;len --)
        {
            mBuilder.append(mStr.charAt(mPos));
            mPos ++;
        }
        return mBuilder.toString();
    }

    public double readDouble()
    {
        readOneWord();
        return Double.parseDouble(mBuilder.toString());
    }

    public ArrayList<Integer> readIntArray()
    {
        ArrayList<Integer> ret = new ArrayList<>();
        while (checkArrayEnd())
        {
            ret.add(readInt());
        }
        return ret;
    }

    public ArrayList<Double> readDoubleArray()
    {
        ArrayList<Double> ret = new ArrayList<>();
        while (checkArrayEnd())
        {
            ret.add(readDouble());
        }
        return ret;
    }

    public ArrayList<String> readStringArray()
    {
        ArrayList<String> ret = new ArrayList<>();
        while (checkArrayEnd())
        {
            ret.add(readString());
        }
        return ret;
    }

    /**
     * Collects characters up to the next space and consumes that space. Reaching the end of mStr
     * without a space throws StringIndexOutOfBoundsException, so every number needs its trailing
     * space.
     */
    private void readOneWord()
    {
        mBuilder.delete(0,mBuilder.length());
        for (;;)
        {
            char curr = mStr.charAt(mPos);
            mPos++;

            if (curr == ' ')
            {
                return;
            }
            mBuilder.append(curr);
        }
    }

    /**
     * Returns true while list items remain. A space at mPos marks the end of the list and is
     * consumed; any other character is left for the item reader.
     */
    public boolean checkArrayEnd()
    {
        if(mStr.charAt(mPos) == ' ')
        {
            mPos ++;
            return false;
        }
        return true;
    }
}
