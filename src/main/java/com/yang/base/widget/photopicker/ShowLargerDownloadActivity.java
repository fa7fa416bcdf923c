/*
 * Shows a full-screen, swipeable gallery of image URLs with a page counter, a download button and
 * a long-press action that looks for a barcode in the image. start and startAt put the list and
 * the starting index into the Intent, and onCreate builds one page view per URL for
 * ImagePagerAdapter. A long press goes through the aspect-ratio check to DecodeTask on a worker
 * thread, then decodeQrCode, then DecodeResultTask on the UI thread, and ends in showQrDialog. The
 * dialog's save action and the download button both go through saveBitmapWithPermission. When
 * storage permission is missing, the bitmap waits in pendingBitmap while PermissionManager asks;
 * onRequestPermissionsResult feeds the answer back to the callbacks below.
 */
package com.yang.base.widget.photopicker;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.yang.base.R;
import com.yang.base.base.BaseApp;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;

import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import storage.StorageDirs;
import toast.ToastUtil;
import dialog.ImageActionDialog;
import dialog.PermissionDialog;
import permission.PermissionCallback;
import permission.PermissionManager;

/**
 * 点击图片查看大图并下载Activity
 */
public class ShowLargerDownloadActivity extends AppCompatActivity implements PermissionCallback {
	public TextView countView;
	public TextView downloadView;
	public ViewPager pager;
	public ArrayList<String> imageUrls;
	/**
	 * One inflated page per URL, in the same order as imageUrls; the download button indexes it by
	 * the pager's current item.
	 */
	public List<View> pageViews;
	/**
	 * Action dialog created on the first long press and reused after that.
	 */
	public ImageActionDialog dialog;
	public PermissionDialog permissionDialog;
	/**
	 * Storage explanation popup, inflated once and shown above the pages while permission is
	 * requested.
	 */
	public PopupWindow permissionPopup;
	/**
	 * Bitmap kept by saveBitmapWithPermission while the request is pending, saved once write
	 * permission is granted.
	 */
	public Bitmap pendingBitmap;

	/**
	 * These static accessors let the anonymous listeners and the task classes in this package
	 * reach instance state through an explicit instance argument.
	 */
	public static ArrayList<String> getImageList(ShowLargerDownloadActivity instance) {
		return instance.imageUrls;
	}

	public static TextView getCountView(ShowLargerDownloadActivity instance) {
		return instance.countView;
	}

	public static void showQrDialogOf(ShowLargerDownloadActivity instance, String qrContent, Bitmap bitmap) {
		instance.showQrDialog(qrContent, bitmap);
	}

	public static void scanQrAsyncOf(ShowLargerDownloadActivity instance, Bitmap bitmap) {
		instance.scanQrAsync(bitmap);
	}

	public static ViewPager getPager(ShowLargerDownloadActivity instance) {
		return instance.pager;
	}

	public static List<View> getPageViews(ShowLargerDownloadActivity instance) {
		return instance.pageViews;
	}

	public static void saveBitmapFrom(ShowLargerDownloadActivity instance, Bitmap bitmap) {
		instance.saveBitmapWithPermission(bitmap);
	}

	public static PopupWindow getPermissionPopup(ShowLargerDownloadActivity instance) {
		return instance.permissionPopup;
	}

	/**
	 * 打开activity
	 *
	 * @param context       上下文
	 * @param images        图片列表
	 * @param currentItemId 当前显示的图片id
	 */
	public static void start(Context context, ArrayList<String> images, int currentItemId) {
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("TouchImageList", images);
		bundle.putInt("TouchImagePosition", currentItemId);
		Intent intent = new Intent(context, ShowLargerDownloadActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * 打开activity
	 *
	 * @param context       上下文
	 * @param images        图片列表
	 * @param currentItemId 当前显示的图片
	 */
	public static void startAt(Context context, ArrayList<String> images, String currentItemId) {
		// Index of the first URL equal to currentItemId; it stays 0 when none matches, so the
		// gallery then opens at the first image.
		int position = 0;
		for (int i = 0; i < images.size(); i++) {
			if (images.get(i).equals(currentItemId)) {
				position = i;
				break;
			}
		}
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("TouchImageList", images);
		bundle.putInt("TouchImagePosition", position);
		Intent intent = new Intent(context, ShowLargerDownloadActivity.class);
		intent.putExtras(bundle);
		// NEW_TASK lets this launch from a context that is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 解析二维码
	 *
	 * @param bitmap 二维码图片
	 * @return 二维码内容
	 */
	@Nullable
	public static String decodeQrCode(Bitmap bitmap) {
		RGBLuminanceSource source = null;
		try {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			// One ARGB int per pixel, read row by row with the stride equal to the width; for
			// example, a 100x80 bitmap needs 8000 entries.
			int[] pixels = new int[width * height];
			bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
			source = new RGBLuminanceSource(width, height, pixels);
			BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(source));
			MultiFormatReader reader = new MultiFormatReader();
			// An empty hint map leaves the reader on its default formats; a bitmap with no
			// readable barcode throws, which lands in the catch.
			return reader.decode(image, new EnumMap<>(DecodeHintType.class)).getText();
		}
		catch (Exception e) {
			// The retry reuses the same luminance source and changes only the binarizer; source
			// stays null when reading pixels or building it failed, and then null is returned with
			// no retry.
			e.printStackTrace();
			// 失败后换用另一种二值化方式重试
			if (source != null) {
				try {
					return new MultiFormatReader().decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), new EnumMap<>(DecodeHintType.class)).getText();
				}
				catch (Throwable e2) {
					e2.printStackTrace();
					return null;
				}
			}
			return null;
		}
	}

	@Override
	public void onPermissionGranted(String permissionName) {
		// Hide the storage explanation popup before saving the bitmap kept by
		// saveBitmapWithPermission. Each permission is reported, so it is saved once, on write.
		if (permissionPopup != null && permissionPopup.isShowing()) {
			permissionPopup.dismiss();
		}
		Log.e("xxx", "permission auth succeed====" + permissionName);
		if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissionName)) saveBitmapToFile(pendingBitmap);
	}

	@Override
	public void onPermissionDenied(String permissionName) {
		Log.e("xxx", "permission auth failed====" + permissionName);
		// The denial dialog is built once and reused; Cancel hides the popup and closes the whole
		// viewer, and Confirm hides it and calls PermissionManager.openSettings.
		if (permissionDialog == null) {
			permissionDialog = new PermissionDialog(this, "存储权限请求失败，要正常使用需前往设置同意权限?");
			permissionDialog.setListener(new PermissionDialog.PermissionDialogListener() {
				@Override
				public void onCancel() {
					if (getPermissionPopup(ShowLargerDownloadActivity.this) != null && getPermissionPopup(ShowLargerDownloadActivity.this).isShowing()) {
						getPermissionPopup(ShowLargerDownloadActivity.this).dismiss();
					}
					ShowLargerDownloadActivity.this.finish();
				}

				@Override
				public void onConfirm() {
					if (getPermissionPopup(ShowLargerDownloadActivity.this) != null && getPermissionPopup(ShowLargerDownloadActivity.this).isShowing()) {
						getPermissionPopup(ShowLargerDownloadActivity.this).dismiss();
					}
					PermissionManager.getInstance().openSettings(ShowLargerDownloadActivity.this);
				}
			});
		}
		permissionDialog.show();

	}

	public final void scanQrAsync(Bitmap bitmap) {
		// Each call makes a new single-thread executor and runs one DecodeTask on it; the result
		// comes back on the UI thread through DecodeResultTask.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(new DecodeTask(this, bitmap));
	}

	/**
	 * 检查存储权限后保存图片到文件
	 *
	 * @param finalBitmap 图片
	 */
	public final void saveBitmapWithPermission(Bitmap finalBitmap) {
		// Both read and write are required; if either is missing, the popup is shown, both are
		// requested with this activity as callback, and the bitmap is parked in pendingBitmap for
		// onPermissionGranted.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
				|| ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			showPermissionPopup();
			PermissionManager.getInstance().with(this).permission(Manifest.permission.READ_EXTERNAL_STORAGE).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(this);
			pendingBitmap = finalBitmap;
			return;
		}
		saveBitmapToFile(finalBitmap);
	}

	public final void saveBitmapToFile(Bitmap finalBitmap) {
		File file = StorageDirs.getPictureDir(this);
		// The name is "down" plus the current millisecond count, so each save normally gets a new
		// file in the picture directory returned by StorageDirs.
		String filename = "down" + System.currentTimeMillis() + ".jpg";
		if (new File(file, filename).exists()) {
			ToastUtil.show("已保存");
			return;
		}
		File myImageFile = new File(file, filename); // Create image file
		try {
			myImageFile.createNewFile();
			FileOutputStream fos = new FileOutputStream(myImageFile);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			finalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
			bos.flush();
			bos.close();
			fos.flush();
			fos.close();
			Uri uri = Uri.fromFile(myImageFile);
			// The media scanner broadcast asks the system to index the new file so it appears in
			// gallery apps.
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
			ToastUtil.show("已保存");
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final void showQrDialog(String qrContent, Bitmap bitmap) {
		// The dialog is reused, but its listener is replaced on every call so its actions use this
		// call's bitmap and qrContent, which is null when decoding failed or was skipped.
		if (dialog == null) {
			dialog = new ImageActionDialog(this);
		}
		dialog.setQrContent(qrContent);
		dialog.setImageActionListener(new ImageActionDialog.ImageActionListener() {
			@Override
			public void onSaveImage() {
				saveBitmapFrom(ShowLargerDownloadActivity.this, bitmap);
			}

			@Override
			public void onOpenPage() {
				((BaseApp) getApplication()).jumpToPage(ShowLargerDownloadActivity.this, qrContent);
			}
		});
		dialog.show();
	}

	public final void showPermissionPopup() {
		// The popup is inflated and filled in only once; later calls show the same window again,
		// anchored to the pager at the top of the screen.
		if (permissionPopup == null) {
			View contentView = getLayoutInflater().inflate(R.layout.popup_layout, null);
			permissionPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// 设置内容
			TextView title = (TextView) contentView.findViewById(R.id.popup_title);
			title.setText(getString(R.string.permission_usage_instructions, getString(R.string.permission_storage)));
			TextView desc = (TextView) contentView.findViewById(R.id.popup_desc);
			desc.setText(R.string.permission_storage_desc);

		}
		permissionPopup.showAtLocation(pager, Gravity.TOP, 0, 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏状态栏
		super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.setContentView(R.layout.act_show_larger);
		countView = (TextView) findViewById(R.id.act_show_larger_count);
		downloadView = (TextView) findViewById(R.id.act_show_larger_download);
		downloadView.setVisibility(View.VISIBLE);
		pager = (ViewPager) findViewById(R.id.act_show_larger_vp);

		Bundle bundle = getIntent().getExtras();
		imageUrls = new ArrayList<>();
		// Expects the launching Intent to carry the list, as start and startAt both put it there.
		imageUrls = bundle.getStringArrayList("TouchImageList");// 获得传过来的图片List

		int position = bundle.getInt("TouchImagePosition", 0);
		pageViews = new ArrayList<>();
		for (int i = 0; i < imageUrls.size(); i++) {
			View view = getLayoutInflater().inflate(R.layout.act_show_larger_item, null);
			pageViews.add(view);
		}

		ImagePagerAdapter adapter = new ImagePagerAdapter(this, pageViews, imageUrls);
		// An offscreen limit equal to the page count keeps every page view alive, so the download
		// button can read the loaded bitmap from the current page's tag.
		pager.setOffscreenPageLimit(pageViews.size());
		pager.setAdapter(adapter);
		pager.setCurrentItem(position);

		// The counter is 1-based, so position 2 of 5 images shows 3/5; onPageSelected keeps it
		// current while swiping.
		countView.setText((position + 1) + "/" + imageUrls.size());
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				getCountView(ShowLargerDownloadActivity.this).setText(position + 1 + "/" + getImageList(ShowLargerDownloadActivity.this).size());
			}
		});

		// 回显
		adapter.setImageClickListener(new ImagePagerAdapter.ImageClickListener() {
			@Override
			public void onClose() {
				finish();
			}

			@Override
			public void onLongClick(Bitmap bitmap) {
				//判断长宽比值,接近1的是二维码
				int width = bitmap.getWidth();
				double ratio = bitmap.getHeight() / (double) width;
				// Images more than 1.2 times taller than wide, such as 500x1000 with a ratio of
				// 2.0, open the action dialog with no content and skip decoding; anything else,
				// including wide images such as 1000x500 with a ratio of 0.5, is decoded in the
				// background.
				if (ratio > 1.2) {
					showQrDialogOf(ShowLargerDownloadActivity.this, null, bitmap);
				}
				else {
					scanQrAsyncOf(ShowLargerDownloadActivity.this, bitmap);
				}
			}
		});

		// 下载
		downloadView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// pageViews is in page order, so the current item index selects the view on
				// screen.
				int currentItem = getPager(ShowLargerDownloadActivity.this).getCurrentItem();
				View view = getPageViews(ShowLargerDownloadActivity.this).get(currentItem);
				// The bitmap to save is taken from the current page image view's tag, which stays empty
				// until the image has loaded.
				final SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) view.findViewById(R.id.act_show_larger_item_image);
				if (imageView.getTag() != null) saveBitmapFrom(ShowLargerDownloadActivity.this, (Bitmap) imageView.getTag());
			}
		});

	}

	@Override
	public void onDestroy() {
		// Releases the shared PermissionManager before the activity is torn down.
		PermissionManager.getInstance().release();
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Hands the system result to PermissionManager so it can report back through the callback
		// given in request(this).
		PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

}
