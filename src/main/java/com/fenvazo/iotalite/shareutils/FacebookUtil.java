package com.fenvazo.iotalite.shareutils;

import android.app.Activity;
import android.os.Bundle;

import com.fenvazo.iotalite.R;
import com.fenvazo.iotalite.listeners.FacebookStatusListener;

import java.io.UnsupportedEncodingException;

import org.brickred.socialauth.android.DialogListener;
import org.brickred.socialauth.android.SocialAuthAdapter;
import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;

/**
 * The adapter and activity are static, so only the latest share's adapter is kept. A pending
 * callback posts through whichever adapter is current.
 */
public class FacebookUtil {

    private static SocialAuthAdapter adapter;
    private static Activity mActivity;

    /**
     * Share story on facebook wall, Parameters of func: mActivity ->
     * Activity from which this method will be called. message -> Story Name.
     * name -> Name you want to display. caption -> caption of the story.
     * description -> Description to be sent with the story. link -> Link to
     * be sent with the story. picture -> Picture which you want to send with
     * the story. facebookStatusListener -> To get the status of story,
     * whether it is posted or failed, call the listener.
     */
    public static void shareStory(Activity mActivity, String message, String name, String caption, String description, String link, String picture,
                                  FacebookStatusListener facebookStatusListener) {

        FacebookUtil.mActivity = mActivity;
        // A throwaway FacebookUtil instance is needed because ResponseListener is an inner,
        // non-static class.
        FacebookUtil.adapter = new SocialAuthAdapter((new FacebookUtil()).new ResponseListener(mActivity, message, name, caption, description, link, picture,
                facebookStatusListener));
        FacebookUtil.adapter.addProvider(SocialAuthAdapter.Provider.FACEBOOK, R.drawable.facebook);
        // This only starts authorization. The story is posted from ResponseListener.onComplete
        // once authorization succeeds.
        FacebookUtil.adapter.authorize(mActivity, SocialAuthAdapter.Provider.FACEBOOK);
    }

    /**
     * Holds the story fields until authorization completes. The "" defaults are always overwritten
     * by the constructor, so null arguments stay null.
     */
    private class ResponseListener implements DialogListener {

        String message = "";
        String name = "";
        String caption = "";
        String description = "";
        String link = "";
        String picture = "";
        FacebookStatusListener facebookStatusListener;

        public ResponseListener(Activity mActivity, String message, String name, String caption, String description, String link, String picture,
                                FacebookStatusListener facebookStatusListener) {
            this.message = message;
            this.name = name;
            this.caption = caption;
            this.description = description;
            this.link = link;
            this.picture = picture;
            this.facebookStatusListener = facebookStatusListener;
        }

        @Override
        public void onComplete(Bundle values) {
            try {
                // Creating status on Facebook wall
                FacebookUtil.adapter.updateStory(message, name, caption, description, link, picture, new SocialAuthListener<Integer>() {
                    @Override
                    public void onExecute(String prvider, Integer arg1) {
                        facebookStatusListener.onPostSuccess();
                    }

                    @Override
                    public void onError(SocialAuthError arg0) {
                        facebookStatusListener.onPostError(arg0.getMessage());
                    }
                });
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                facebookStatusListener.onPostError(e.getMessage());
            }
        }

        /**
         * Back, cancel and authorization errors report the story as not posted.
         */
        @Override
        public void onBack() {
            facebookStatusListener.onPostError("Authorization cancelled");
        }

        @Override
        public void onCancel() {
            facebookStatusListener.onPostError("Authorization cancelled");
        }

        @Override
        public void onError(SocialAuthError socialAuthError) {
            facebookStatusListener.onPostError(socialAuthError.getMessage());
        }
    }
}
