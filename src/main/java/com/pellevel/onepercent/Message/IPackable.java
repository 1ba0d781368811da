/*
 * Implemented by messages that write themselves as space-separated text into a StringOutputStream.
 */
package com.pellevel.onepercent.Message;

public interface IPackable
{
    public void pack(StringOutputStream str);
}
