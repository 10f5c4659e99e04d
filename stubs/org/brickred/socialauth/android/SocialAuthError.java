/*
 * Stand-in for SocialAuth for Android, a sign-in service that is not rebuilt here: an error
 * with its message.
 */
package org.brickred.socialauth.android;

public class SocialAuthError extends Exception {
}
