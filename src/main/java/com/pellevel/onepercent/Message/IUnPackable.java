/*
 * Implemented by messages that fill their fields by reading, in order, from a StringIntputStream.
 */
package com.pellevel.onepercent.Message;

public interface IUnPackable
{
    public void unPack(StringIntputStream str);
}
