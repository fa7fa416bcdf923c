/*
 * Fills five view fields of a PosterActivity from a source view hierarchy: the wrapper, title,
 * background, poster image and QR code. Each view is looked up by its id and must have the
 * expected type, so a missing view or one of another type fails here at construction. unbind sets
 * the same fields back to null so the activity no longer holds the views, and it may run only
 * once.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import butterknife.internal.Utils;

public class PosterActivity_ViewBinding implements Unbinder {
  public PosterActivity target;

  public PosterActivity_ViewBinding(PosterActivity target, View source) {
    this.target = target;

    target.mPosterWrapper = Utils.findRequiredViewAsType(source, R.id.poster_wrapper, "field 'mPosterWrapper'", FrameLayout.class);
    target.mPosterTitle = Utils.findRequiredViewAsType(source, R.id.poster_title, "field 'mPosterTitle'", TextView.class);
    target.mPosterBg = Utils.findRequiredViewAsType(source, R.id.poster_bg, "field 'mPosterBg'", ImageView.class);
    target.mPosterImg = Utils.findRequiredViewAsType(source, R.id.poster_img, "field 'mPosterImg'", ImageView.class);
    target.mQrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'mQrCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    PosterActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw here instead of writing the
    // nulls again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPosterWrapper = null;
    target.mPosterTitle = null;
    target.mPosterBg = null;
    target.mPosterImg = null;
    target.mQrCode = null;
  }
}
