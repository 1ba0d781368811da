/*
 * Builds the space-separated text that StringIntputStream parses. Numbers are written with a
 * trailing space, and strings as their length and then the raw characters. Lists are written as
 * their items followed by one extra space that the reader treats as the end marker. IPackable
 * messages write themselves through these overloads, and toString returns everything appended
 * since construction or the last clear.
 */
package com.pellevel.onepercent.Message;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class StringOutputStream
{
    private StringBuilder mBuilder;

    public StringOutputStream()
    {
        mBuilder = new StringBuilder();
    }

    public void clear()
    {
        mBuilder.delete(0,mBuilder.length());
    }

    public void write(boolean val)
    {
        // Writes 1 or 0, which readBool turns back into true or false.
        write(val ? 1 : 0);
    }

    public void write(int val)
    {
        mBuilder.append(val);
        mBuilder.append(' ');
    }

    public void write(double val)
    {
        // At most six fractional digits with trailing zeros dropped: 0.12345678 becomes "0.123457"
        // and 2.0 becomes "2". The point is always '.', whatever the device's locale.
        DecimalFormat decimalFormat=new DecimalFormat("#.######", DecimalFormatSymbols.getInstance(Locale.US));

        mBuilder.append(decimalFormat.format(val));
        mBuilder.append(' ');
    }

    public void write(String val)
    {
        // A null is written as length 0, so the reader receives an empty string rather than null.
        if(val == null)
        {
            write(0);
        }
        else
        {
            write(val.length());
            // No separator follows the text. The length prefix alone tells the reader where the
            // string ends, so strings containing spaces still read back correctly.
            mBuilder.append(val);
        }
    }

    public void writeIntArray(ArrayList<Integer> val)
    {
        for (int ele : val)
        {
            write(ele);
        }

        // The extra space closes the list. An empty list writes only this space, which the reader
        // turns into an empty list.
        mBuilder.append(' ');
    }

    public void writeDoubleArray(ArrayList<Double> val)
    {
        for (double ele : val)
        {
            write(ele);
        }

        mBuilder.append(' ');
    }

    public void writeStringArray(ArrayList<String> val)
    {
        for (String ele : val)
        {
            write(ele);
        }

        mBuilder.append(' ');
    }

    public void write(IPackable val)
    {
        // The message writes its own code and fields into this same builder.
        val.pack(this);
    }

    public void write(ArrayList<? extends IPackable> val)
    {
        for(IPackable ele : val)
        {
            ele.pack(this);
        }

        mBuilder.append(' ');
    }

    @Override
    public String toString()
    {
        return mBuilder.toString();
    }
}
