package com.qq.e.comm.plugin.r.j;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwad.sdk.R;
import com.qq.e.comm.plugin.D.v;
import com.qq.e.comm.plugin.I.n;
import com.qq.e.comm.plugin.I.o;
import com.qq.e.comm.plugin.b.p;
import com.qq.e.comm.plugin.model.AppStateText;
import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.util.b0;

/**
 * Bottom card shown over a video ad. It stays hidden until the playback progress says to show it.
 */
abstract class a extends RelativeLayout implements f, View.OnClickListener {
  protected boolean broken;
  protected final BaseAdInfo adInfo;
  protected final boolean alignRight;
  private final int showSeconds;
  private int clickTargetId;
  private com.qq.e.comm.plugin.apkmanager.z.a actionView;
  private String actionData;
  /**
   * actionData and actionIndex hold the data and index from the last action-button callback. They
   * are sent with show and click events.
   */
  private int actionIndex;
  private d callback;
  private final p clickGuard;
  private final View adView;

  protected abstract LayoutParams cardLayoutParams(boolean alignRight);

  protected abstract int n();

  protected abstract void initViews();

  a(Context context, View adView, BaseAdInfo adInfo, int showSeconds,
      boolean alignRight) {
    super(context);
    this.broken = false;
    // This id is a sentinel meaning "accept a click from any view". setClickTargetId(int) narrows
    // clicks to a single view id.
    this.clickTargetId = 2131755014;
    this.adView = adView;
    this.adInfo = adInfo;
    this.showSeconds = showSeconds;
    this.alignRight = alignRight;
    this.clickGuard = new p(context);
    // With no ad info, the card is broken, and a(boolean) will refuse to show it.
    if (this.adInfo == null) {
      this.broken = true;
    } else {
      setVisibility(GONE);
      initViews();
    }
  }

  @Override
  public final void a(ViewGroup container) {
    if (getParent() == null) {
      int margin = b0.a(this.getContext(), 8);
      LayoutParams params = cardLayoutParams(this.alignRight);
      params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
      params.bottomMargin = margin;
      params.rightMargin = margin;
      if (this.alignRight) {
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
      } else {
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.leftMargin = margin;
      }

      // Attaches the card only once. A second call while it already has a parent does nothing.
      container.addView(this, params);
    }
  }

  @Override
  public final void b(ViewGroup container) {
    if (container != null) {
      container.removeView(this);
    }
  }

  @Override
  public final void a(d callback) {
    this.callback = callback;
  }

  @Override
  public final boolean a(com.qq.e.comm.plugin.F.f.e.s status, long current, long total) {
    boolean shouldHide = false;
    if (this.showSeconds != -1) {
      if (status == com.qq.e.comm.plugin.F.f.e.s.PLAY) {
        // The card shows at showSeconds, or at the end of a shorter video. For example, with
        // showSeconds 3 and total 10000 ms, it shows once current reaches 3000 ms.
        long bottomCardShowTime = Math.min(total, this.showSeconds * 1000);
        com.qq.e.comm.plugin.util.Z.a("BottomCardView", "bottomCardShowTime : " + bottomCardShowTime);
        if (current >= bottomCardShowTime) {
          // The slide-in animation runs only when the show time is above zero; at 0 ms the card
          // appears without animation.
          this.a(bottomCardShowTime > 0L);
          // once the card is shown, report false
          return shouldHide;
        }
      }

      shouldHide = true;
    }

    return shouldHide;
  }

  public void a(boolean runAni) {
    if (this.broken) {
      com.qq.e.comm.plugin.util.Z.a("BottomCard show, data exception!");
    } else if (this.getVisibility() != View.VISIBLE) {
      // Shows the card once; a tick while it is already shown neither animates nor reports again.
      this.setVisibility(View.VISIBLE);
      if (runAni) {
        Animation mShowAnimation = this.showAnimation();
        mShowAnimation.setDuration(400L);
        this.startAnimation(mShowAnimation);
      }

      if (this.callback != null) {
        this.callback.a(this.actionData, this.actionIndex);
      }

    }
  }

  @Override
  public void onClick(View v) {
    // 2131755014 accepts clicks from any view, otherwise only the view with the set id
    if (this.clickTargetId == 2131755014 ||
        this.clickTargetId == v.getId()) {
      // Forwards the click only when the click guard allows it and a callback has been set.
      if (this.clickGuard.a() &&
          this.callback != null) {
        this.callback.a(this.clickArea(), this.actionData, this.actionIndex);
      }

    }
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    // Records every touch before the default handling so click reports have touch data.
    recordTouch(event);
    return super.onTouchEvent(event);
  }

  @Override
  public void onDestroy() {
    clearAnimation();
  }

  protected void recordTouch(MotionEvent event) {
    com.qq.e.comm.plugin.c.h.a touchInfo = com.qq.e.comm.plugin.c.a.a()
        .d(this.adView);
    if (touchInfo != null) {
      touchInfo.a(event, true);
    }

    this.clickGuard.a(event);
  }

  protected final ImageView iconView(int dp) {
    o imageView = new o(this.getContext());
    imageView.a(b0.a(this.getContext(), dp));
    // The other child views refer to this id in their layout rules, so it must match the rules set
    // in c.
    imageView.setId(R.xml.ksad_file_paths);
    final com.qq.e.comm.plugin.D.d adReportData = com.qq.e.comm.plugin.D.d.a(this.adInfo);
    final com.qq.e.comm.plugin.D.f fReportData = new com.qq.e.comm.plugin.D.f();
    fReportData.a("url", this.adInfo.M());
    final long startLoadTime = System.currentTimeMillis();
    com.qq.e.comm.plugin.v.b picLoader = new com.qq.e.comm.plugin.v.b() {
      @Override
      public void a(String url, int errorCode, Exception e) {
        // Reports whether the icon failed to load, or loaded and how long it took measured from
        // startLoadTime.
        v.a(1130006, adReportData, a.this.n(), errorCode, fReportData);
      }

      @Override
      public void a(String url, ImageView loadedView, com.qq.e.comm.plugin.v.f response) {
        v.a(1130007, adReportData);
        com.qq.e.comm.plugin.D.h bubbleReport = new com.qq.e.comm.plugin.D.h(2030011).b(System.currentTimeMillis() - startLoadTime);
        bubbleReport.a(adReportData);
        v.a(bubbleReport);
      }
    };
    com.qq.e.comm.plugin.v.a.a().a(this.adInfo.M(), imageView, picLoader);
    return imageView;
  }

  protected final ImageView logoView(int dp) {
    o roundedImageView = new o(this.getContext());
    float radius = b0.a(this.getContext(), dp);
    // The radius pairs run top-left, top-right, bottom-right, bottom-left, so only the
    // bottom-right corner is rounded.
    float[] roundCorner = new float[]{ 0.0F, 0.0F, 0.0F, 0.0F, radius, radius, 0.0F, 0.0F };
    roundedImageView.a(roundCorner);
    com.qq.e.comm.plugin.util.h.a(roundedImageView, this.adInfo.o());
    final LayoutParams logoLlp = new LayoutParams(b0.a(this.getContext(), 39), b0.a(this.getContext(), 18));
    logoLlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    logoLlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    roundedImageView.setLayoutParams(logoLlp);
    return roundedImageView;
  }

  protected final TextView titleView() {
    TextView titleView = new TextView(this.getContext());
    titleView.setId(R.xml.ksad_wallpaper);
    titleView.setTextColor(Color.BLACK);
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
    titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    titleView.setEllipsize(TextUtils.TruncateAt.END);
    String title;
    // Uses the title from q() only when H0() holds and q() is not null; otherwise it falls back to
    // o0().
    if (this.adInfo.H0() && this.adInfo.q() != null) {
      title = this.adInfo.q().a();
    } else {
      title = this.adInfo.o0();
    }

    titleView.setText(title);
    return titleView;
  }

  protected final TextView descView() {
    TextView descView = new TextView(this.getContext());
    descView.setId(2131755013);
    descView.setTextColor(Color.BLACK);
    descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
    descView.setEllipsize(TextUtils.TruncateAt.END);
    descView.setText(this.adInfo.B());
    return descView;
  }

  protected n.b actionBuilder(String action, int width) {
    int actionWidth = width;
    // A label of 5 or more characters replaces the given width with longActionWidth(), which is
    // 94 dp. A negative width is never replaced.
    if (width >= 0 && action.length() >= 5) {
      actionWidth = this.longActionWidth();
    }

    AppStateText appStateText = this.adInfo.s();
    final int actionHeight = b0.a(this.getContext(), 32);
    return (new
        n.b().a(this.adInfo)
        .g(actionWidth)
        .a(actionHeight)
        .f(12)
        .b(Color.WHITE)
        .d(Color.WHITE)
        .e(actionHeight / 2)
        .a(
            new String[]{ action, appStateText.c(), appStateText.b(), appStateText.a(),
                appStateText.d() }).a(new g() {
          @Override
          public void a(String clickData, int clickIndex) {
            a.this.actionData = clickData;
            a.this.actionIndex = clickIndex;
          }
        }));
  }

  protected final n buildActionView(n.b builder) {
    n actionView = builder.a(this.getContext());
    // Kept so d() can return the action view. d() returns null until buildActionView has run.
    this.actionView = actionView;
    actionView.setId(com.wlmtr.vivo.R.xml.network_security_config);
    return actionView;
  }

  @Override
  public com.qq.e.comm.plugin.apkmanager.z.a d() {
    return this.actionView;
  }

  protected TranslateAnimation showAnimation() {
    // Relative to its own size, the card slides up from one full height below its final position.
    return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
        Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
  }

  protected int longActionWidth() {
    return b0.a(this.getContext(), 94);
  }

  protected int clickArea() {
    return 1;
  }

  protected void setClickTargetId(int targetId) {
    this.clickTargetId = targetId;
  }
}
