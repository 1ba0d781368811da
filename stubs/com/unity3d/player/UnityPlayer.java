// Stand-in for Unity's UnityPlayer (Unity is an engine and is not served): a plain view in place
// of the game's, and UnitySendMessage keeps each message in order for the host's part to read.
package com.unity3d.player;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {

    public static Activity currentActivity;

    /** What the plug-in sent through UnitySendMessage, oldest first; the host's part reads it. */
    public static final List<String> SentMessages = new ArrayList<>();

    private final View mView;

    public UnityPlayer(Activity activity) {
        currentActivity = activity;
        mView = new FrameLayout(activity);
    }

    public View getView() {
        return mView;
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        SentMessages.add(message);
        System.out.println(gameObject + "." + method + ": " + message);
    }
}
