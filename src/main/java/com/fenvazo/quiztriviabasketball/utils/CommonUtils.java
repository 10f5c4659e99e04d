/*
 * Static helpers called from screens: an email feedback chooser, a help AlertDialog, a text share
 * chooser, and a private routine that saves a view snapshot as a JPEG file. Each public helper
 * only builds an Intent or dialog and hands it to the Context or Activity passed in. No state is
 * kept between calls.
 */
package com.fenvazo.quiztriviabasketball.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.fenvazo.quiztriviabasketball.R;

import java.io.File;
import java.io.FileOutputStream;

public class CommonUtils {

	/**
	 * Goes straight to sendFeeback, so no dialog of its own is shown.
	 */
	public static void showAboutDialog(Context mContext){

		sendFeeback(mContext);
	}

	public static void sendFeeback(Context mContext) {
		// ACTION_SENDTO with a mailto URI limits the handlers to apps that send email, and
		// EXTRA_SUBJECT prefills the subject line.
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
				"mailto", "feedback@mail.example", null));
		emailIntent.putExtra(Intent.EXTRA_SUBJECT,
				"Feedback from 'Quiz Trivia - Basketball Quiz'"); 
		mContext.startActivity(Intent.createChooser(emailIntent, "Send Feedback"));
	}

	public static void showHelpDialog(Activity mActivity) {

		AlertDialog.Builder helpDialog = new AlertDialog.Builder(mActivity);
		helpDialog.setTitle("Game Help");
		helpDialog
		.setMessage("Quiz Trivia - 'Basketball Quiz'\n"
				+ "Is a very cool quiz game designed to check and strengthen up your IQ about Basketball Quiz.\n\n"
				+ "Game is fully loaded with multiple packs, each pack have 10 levels to play and in each level users will be asked 10 Questions.\n\n"
				+ "Each question users will have 4 options.\n"
				+ "Correct answer will add up scores and wrong answer will deduct one life.\n\n"
				+ "Users can use 3 life-lines:\n"
				+ "a.) 50-50 : This will remove two wrong options.\n"
				+ "b.) Switch-Question: This will switch the question and you have to answer another question.\n"
				+ "c.) Free-Guess: With this life-line you can have one free-guess for answer and if the answer is in-correct life won't be deducted.\n\n"
				+ "Play More! Learn More!");
		helpDialog.setIcon(R.drawable.ic_launcher);
		// The empty listener still gives the dialog an Okay button, and the dialog closes after
		// the click.
		helpDialog.setPositiveButton("Okay", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		helpDialog.show();
	}


	public static void shareApp(View view, Activity mActivity) {

		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		// Attach an text to the intent
		shareIntent.putExtra(Intent.EXTRA_TEXT,
				"Hey! I found this interesting application "
						+ "\"Quiz Trivia - Basketball Quiz\""
						+ "\nCheck out on Play Store"
						+ "\nhttps://play.google.com/store/apps/details?id=com.fenvazo.quiztriviabasketball");
		shareIntent.setType("text/*");
		shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		mActivity.startActivity(Intent.createChooser(shareIntent, "Share App"));
	}


	// ---------------getBitmap Image from the Given View------------------

	private static String captureScreen(View v) {
		String image_path = "";

		// Uses the root view so the whole window is captured; the drawing cache is copied into a
		// new Bitmap before the cache is disabled, because disabling it releases the cached
		// bitmap.
		v = v.getRootView();
		v.setDrawingCacheEnabled(true);
		Bitmap bmp = Bitmap.createBitmap(v.getDrawingCache());

		v.setDrawingCacheEnabled(false);

		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/Quiz-Trivia");
		// if directory is not existed create one
		if (!myDir.exists()) {
			myDir.mkdirs();
		}

		// Each file is named from the current time in milliseconds, as in Image-<millis>.jpg, and
		// any existing file with that name is deleted first.
		String fname = "Image-" + System.currentTimeMillis() + ".jpg";

		File file = new File(myDir, fname);
		if (file.exists()) {
			file.delete();
		}

		// save the bitmap file to SD card
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Writes JPEG at quality 90 of 100. On a write failure the stack trace is printed and
			// image_path is returned before it is set to the file path.
			bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
			return image_path;
		}
		image_path = file.getAbsolutePath();
		return image_path;
	}

}
