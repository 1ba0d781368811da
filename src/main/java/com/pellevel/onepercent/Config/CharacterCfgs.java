/*
 * Holds the character entries loaded into Characters and returns one by 1-based id, so get(1)
 * reads Characters[0].
 */
package com.pellevel.onepercent.Config;

public class CharacterCfgs
{
    public CharacterCfgs()
    {
    }

    public CharacterCfg[] Characters;

    public CharacterCfg get(int id)
    {
        return Characters[id-1];
    }

    public class CharacterCfg
    {
        public int      Id;
        public String   Name;
        public String   Describe;
    }

}
