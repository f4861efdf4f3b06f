package com.DalbeVel.DestinyChild.push;

/**
 * Constants shared by push classes; SENDER_ID is the GCM registration sender.
 */
public class CommonUtilities {

    // Google project id
    static final String SENDER_ID = "YOUR_GCM_SENDER_ID"; 

    /**
     * Intent's extra that contains the message to be displayed.
     */
    static final String EXTRA_MESSAGE = "message";
}
