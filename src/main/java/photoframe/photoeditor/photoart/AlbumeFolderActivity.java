/*
 * Lists the files saved in the app-named folder on external storage, in the order
 * FileLastModifiedComparator gives, and shows them in a grid. The grid is backed by the parallel
 * arrays imageFiles and imagePaths. A grid position indexes imagePaths, and the static helpers let
 * listener classes reach the paths and the preview and delete dialogs with such a position. The
 * preview decodes a down-sampled bitmap and wires its share, delete and home icons to listener
 * classes built with this activity. onResume handles consent and a single smart banner, and setup
 * failures are swallowed by broad catches.
 */
package photoframe.photoeditor.photoart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import common.base.ads.consent.PrefsStore;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.google.ads.mediation.admob.AdMobAdapter;

import app.editor.AlbumCancelListener;
import app.editor.AlbumDeleteClickListener;
import app.editor.AlbumDeleteConfirmListener;
import app.editor.AlbumDismissDeleteListener;
import app.editor.AlbumFolderItemClickListener;
import app.editor.AlbumShareClickListener;
import app.editor.AppUtils;
import app.editor.FileLastModifiedComparator;
import app.editor.ImageRowAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

@SuppressLint("NewApi")
public class AlbumeFolderActivity extends AppCompatActivity {

	/**
	 * Static and rebound on each onCreate, so it holds the empty-state view of the last created
	 * instance.
	 */
	public static LinearLayout noFavLayout;
	public File appFolder;
	/**
	 * Filled only when appFolder is a directory. imagePaths holds the same files' absolute paths
	 * in the same sorted order.
	 */
	public File[] imageFiles;
	public GridView gridView;
	public String[] imagePaths;
	public ImageRowAdapter imageAdapter;
	/**
	 * Passed to the consent form from onResume, and set in onCreate before the first onResume.
	 */
	public static Activity currentActivity;
	public AdRequest adRequest;
	public RelativeLayout adLayout;

	/**
	 * Finishes through closeActivity before the default back handling runs.
	 */
	public void onBackPressed() {
		closeActivity(AlbumeFolderActivity.this);
		super.onBackPressed();
	}

	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.folder);
			currentActivity = this;
			noFavLayout = (LinearLayout) findViewById(R.id.ll_nofav);

			// Without a mounted card appFolder stays null, the isDirectory call below throws, and
			// the catch ends setup.
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				Toast.makeText(AlbumeFolderActivity.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
			} else {
				this.appFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
						+ getResources().getString(R.string.app_name));

				// mkdirs returns false when the folder already exists; the result is ignored and
				// the isDirectory check below decides.
				appFolder.mkdirs();
			}

			if (appFolder.isDirectory()) {
				// listFiles returns null on an I/O error. The sort then throws and the catch ends
				// setup. Only files are listed: the editor keeps its ".Crop Folder" here too.
				imageFiles = appFolder.listFiles(File::isFile);

				Arrays.sort(imageFiles, new FileLastModifiedComparator(this));
				// For a sorted listing of three files, imagePaths[0..2] match imageFiles[0..2], so
				// a grid position means the same file in both arrays.
				imagePaths = new String[imageFiles.length];
				for (int i = 0; i < imageFiles.length; i++) {
					imagePaths[i] = imageFiles[i].getAbsolutePath();
				}
			}

			// An empty folder shows the empty-state layout. The grid below is still wired, with a
			// zero-length path array.
			if (imageFiles.length == 0) {
				noFavLayout.setVisibility(View.VISIBLE);
			}

			gridView = (GridView) findViewById(R.id.gridviewimage);
			imageAdapter = new ImageRowAdapter(this, imagePaths);
			gridView.setAdapter(imageAdapter);
			gridView.setOnItemClickListener(new AlbumFolderItemClickListener(this));
		} catch (Exception e) { 
			e.toString();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (AppUtils.isOnline(this)) {
			if (PrefsStore.getInstance().getBoolean("EEA_USER")) {
				if (!PrefsStore.getInstance().getBoolean("ADS_CONSENT_SET")) {
					AppUtils.showConsentForm(AlbumeFolderActivity.this, currentActivity);
				} else {
					loadBannerAd();
				}
			} else {
				loadBannerAd();
			}
		} else {
			adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
			adLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Static helpers that take the activity as a parameter. Each one forwards straight to the
	 * matching instance member.
	 */
	public static void closeActivity(AlbumeFolderActivity albumeFolderActivity) {
		albumeFolderActivity.finishActivity();
	}

	public static void openPreviewDialog(AlbumeFolderActivity activity, int position) {
		activity.showPreviewDialog(position);
	}

	public static String[] getImagePaths(AlbumeFolderActivity activity) {
		return activity.imagePaths;
	}

	public static void openDeleteDialog(AlbumeFolderActivity activity, int position) {
		activity.showDeleteDialog(position);
	}

	/**
	 * Picks a power-of-two sample size, doubling it while both halved dimensions stay at least
	 * 390. For 4000x3000: 1 to 2 to 4, stopping because 3000/4/2 = 375. The decode is then about
	 * 1000x750. Returns null when the file is missing or can't be read.
	 */
	public Bitmap decodeScaleBitmap(File file) {
		try {
			int i = 1;
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A bounds-only decode allocates no pixels; it only fills outWidth and outHeight.
			options.inJustDecodeBounds = true;
			FileInputStream boundsStream = new FileInputStream(file);
			BitmapFactory.decodeStream(boundsStream, null, options);
			boundsStream.close();
			// For a file BitmapFactory can't decode, both values are -1, so -1/1/2 is 0, the loop
			// stops at once and i stays 1.
			int j = options.outWidth;
			int k = options.outHeight;
			int l = 390;
			do {
				if (j / i / 2 < l)
					break;
				if (k / i / 2 < l)
					break;
				i *= 2;
			} while (true);

			// A fresh Options clears inJustDecodeBounds, so this second pass returns real pixels.
			options = new BitmapFactory.Options();
			options.inSampleSize = i;
			// try-with-resources closes this second stream even when decoding fails.
			try (FileInputStream pixelStream = new FileInputStream(file)) {
				return BitmapFactory.decodeStream(pixelStream, null, options);
			}
		} catch (IOException ioexception) {
			ioexception.toString();
		}
		return null;
	}

	@SuppressLint("SetTextI18n")
	public final void showDeleteDialog(final int position) {
		try {
			// The transparent window background and the missing title leave only popup_dailog's
			// own layout visible.
			final Dialog mydialog = new Dialog(AlbumeFolderActivity.this);
			mydialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			mydialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			mydialog.setContentView(R.layout.popup_dailog);
			TextView msg = (TextView) mydialog.findViewById(R.id.txtmsg);
			msg.setText("Do you want to delete image?");
			Button b = (Button) mydialog.findViewById(R.id.btyesss);
			Button b1 = (Button) mydialog.findViewById(R.id.btnooo);
			// Both listeners receive the dialog. Only the confirm listener also receives the
			// position, which indexes imagePaths.
			b.setOnClickListener(new AlbumDeleteConfirmListener(this, mydialog, position));
			b1.setOnClickListener(new AlbumCancelListener(this, mydialog));
			mydialog.show();
		} catch (Exception exception) {
			exception.toString();
		}
	}

	public final void showPreviewDialog(final int position) {
		try {
			Dialog dialog = new Dialog(AlbumeFolderActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			dialog.setContentView(R.layout.activity_folder_privew);
			// position indexes imagePaths. When decoding returns null, the image view shows no
			// image.
			Bitmap bitmap = decodeScaleBitmap(new File(imagePaths[position]));
			ImageView imageView = (ImageView) dialog.findViewById(R.id.imageView1);
			imageView.setImageBitmap(bitmap);

			((ImageView) dialog.findViewById(R.id.share)).setOnClickListener(new AlbumShareClickListener(this, position));

			((ImageView) dialog.findViewById(R.id.delete)).setOnClickListener(new AlbumDeleteClickListener(this, position));

			((ImageView) dialog.findViewById(R.id.home)).setOnClickListener(new AlbumDismissDeleteListener(this, dialog));
			dialog.show();
			// The preview fills the screen.
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		} catch (Exception exception) {
			exception.toString();
		}
	}

	public void finishActivity() {
		AlbumeFolderActivity.this.finish();
	}

	/**
	 * Works the same way as AboutActivity's banner load, but uses the banner_ad container and
	 * SMART_BANNER size.
	 */
	public final void loadBannerAd() {
		try {
			Bundle extras = new Bundle();
			extras.putString("npa", "1");

			if (PrefsStore.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS")) {
				AdRequest.Builder builder = new AdRequest.Builder();
				builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
				this.adRequest = builder.build();
			} else {
				this.adRequest = new AdRequest.Builder().build();
			}
			LinearLayout lvadview = (LinearLayout) findViewById(R.id.banner_ad);
			// An earlier resume's banner stays: no second one is requested or added.
			if (lvadview.getChildCount() > 0) {
				return;
			}
			AdView bannerView = new AdView(this);
			bannerView.setAdSize(AdSize.SMART_BANNER);
			bannerView.setAdUnitId(PhotoApp.adMobBannerUnitId);
			bannerView.loadAd(adRequest);
			lvadview.addView(bannerView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
