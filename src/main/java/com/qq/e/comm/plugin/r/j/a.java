package com.qq.e.comm.plugin.r.j;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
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
  protected boolean g;
  protected final BaseAdInfo d_3;
  protected final boolean h_3;
  private final int f;
  private int j;
  private com.qq.e.comm.plugin.apkmanager.z.a k;
  private String l;
  /**
   * l and m hold the data and index from the last action-button callback. They are sent with show
   * and click events.
   */
  private int m;
  private d e_3;
  private final p i;
  private final View c;

  protected abstract LayoutParams b(boolean alignRight);

  protected abstract int n();

  protected abstract void p();

  a(Context context, View adView, BaseAdInfo adInfo, int showSeconds,
      boolean alignRight) {
    super(context);
    this.g = false;
    // This id is a sentinel meaning "accept a click from any view". c(int) narrows clicks to a
    // single view id.
    this.j = 2131755014;
    this.c = adView;
    this.d_3 = adInfo;
    this.f = showSeconds;
    this.h_3 = alignRight;
    this.i = new p(context);
    // With no ad info, g marks the card as broken, and a(boolean) will refuse to show it.
    if (this.d_3 == null) {
      this.g = true;
    } else {
      setVisibility(GONE);
      p();
    }
  }

  @Override
  public final void a(ViewGroup container) {
    if (getParent() == null) {
      int margin = b0.a(this.getContext(), 8);
      LayoutParams params = b(this.h_3);
      // Passing -1 as the rule value means "true" for RelativeLayout verb rules.
      params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
      params.bottomMargin = margin;
      params.rightMargin = margin;
      if (this.h_3) {
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
      } else {
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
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
    this.e_3 = callback;
  }

  @Override
  public final boolean a(com.qq.e.comm.plugin.F.f.e.s status, long current, long total) {
    boolean shouldHide = false;
    if (this.f != -1) {
      if (status == com.qq.e.comm.plugin.F.f.e.s.PLAY) {
        // The card shows at showSeconds, or at the end of a shorter video. For example, with
        // showSeconds 3 and total 10000 ms, it shows once current reaches 3000 ms.
        long bottomCardShowTime = Math.min(total, (long)(this.f * 1000));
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
    if (this.g) {
      com.qq.e.comm.plugin.util.Z.a("BottomCard show, data exception!");
    } else if (this.getVisibility() != View.VISIBLE) {
      // Shows the card once; a tick while it is already shown neither animates nor reports again.
      this.setVisibility(View.VISIBLE);
      if (runAni) {
        Animation mShowAnimation = this.g();
        mShowAnimation.setDuration(400L);
        this.startAnimation(mShowAnimation);
      }

      if (this.e_3 != null) {
        this.e_3.a(this.l, this.m);
      }

    }
  }

  @Override
  public void onClick(View v) {
    // 2131755014 accepts clicks from any view, otherwise only the view with the set id
    if (this.j == 2131755014 ||
        this.j == v.getId()) {
      // Forwards the click only when i.a() allows it and a callback has been set.
      if (this.i.a() &&
          this.e_3 != null) {
        this.e_3.a(this.o(), this.l, this.m);
      }

    }
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    // Records every touch before the default handling so click reports have touch data.
    a(event);
    return super.onTouchEvent(event);
  }

  @Override
  public void onDestroy() {
    clearAnimation();
  }

  protected void a(MotionEvent event) {
    com.qq.e.comm.plugin.c.h.a touchInfo = com.qq.e.comm.plugin.c.a.a()
        .d(this.c);
    if (touchInfo != null) {
      touchInfo.a(event, true);
    }

    this.i.a(event);
  }

  protected final ImageView a(int dp) {
    o imageView = new o(this.getContext());
    imageView.a(b0.a(this.getContext(), dp));
    // The other child views refer to this id in their layout rules, so it must match the rules set
    // in c.
    imageView.setId(R.xml.ksad_file_paths);
    final com.qq.e.comm.plugin.D.d adReportData = com.qq.e.comm.plugin.D.d.a(this.d_3);
    final com.qq.e.comm.plugin.D.f fReportData = new com.qq.e.comm.plugin.D.f();
    fReportData.a("url", this.d_3.M());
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
    com.qq.e.comm.plugin.v.a.a().a(this.d_3.M(), imageView, picLoader);
    return imageView;
  }

  protected final ImageView b(int dp) {
    o roundedImageView = new o(this.getContext());
    float radius = b0.a(this.getContext(), dp);
    // The radius pairs run top-left, top-right, bottom-right, bottom-left, so only the
    // bottom-right corner is rounded.
    float[] roundCorner = new float[]{ 0.0F, 0.0F, 0.0F, 0.0F, radius, radius, 0.0F, 0.0F };
    roundedImageView.a(roundCorner);
    com.qq.e.comm.plugin.util.h.a(roundedImageView, this.d_3.o());
    final LayoutParams logoLlp = new LayoutParams(b0.a(this.getContext(), 39), b0.a(this.getContext(), 18));
    // Rules 11 and 12 are ALIGN_PARENT_RIGHT and ALIGN_PARENT_BOTTOM.
    logoLlp.addRule(11);
    logoLlp.addRule(12);
    roundedImageView.setLayoutParams(logoLlp);
    return roundedImageView;
  }

  protected final TextView l() {
    TextView titleView = new TextView(this.getContext());
    titleView.setId(R.xml.ksad_wallpaper);
    titleView.setTextColor(-16777216);
    titleView.setTextSize(2, 16.0F);
    titleView.setTypeface(Typeface.defaultFromStyle(1));
    titleView.setEllipsize(TextUtils.TruncateAt.END);
    String title;
    // Uses the title from q() only when H0() holds and q() is not null; otherwise it falls back to
    // o0().
    if (this.d_3.H0() && this.d_3.q() != null) {
      title = this.d_3.q().a();
    } else {
      title = this.d_3.o0();
    }

    titleView.setText(title);
    return titleView;
  }

  protected final TextView k() {
    TextView descView = new TextView(this.getContext());
    descView.setId(2131755013);
    descView.setTextColor(-16777216);
    descView.setTextSize(2, 14.0F);
    descView.setEllipsize(TextUtils.TruncateAt.END);
    descView.setText(this.d_3.B());
    return descView;
  }

  protected n.b a(String action, int width) {
    String actionText = action;
    int actionWidth = width;
    // A label of 5 or more characters replaces the given width with m(), which is 94 dp. A
    // negative width is never replaced.
    if (width >= 0 && action.length() >= 5) {
      actionWidth = this.m();
    }

    AppStateText appStateText = this.d_3.s();
    final int actionHeight = b0.a(this.getContext(), 32);
    return (new
        n.b().a(this.d_3)
        .g(actionWidth)
        .a(actionHeight)
        .f(12)
        .b(-1)
        .d(-1)
        .e(actionHeight / 2)
        .a(
            new String[]{ actionText, appStateText.c(), appStateText.b(), appStateText.a(),
                appStateText.d() }).a(new g() {
          @Override
          public void a(String clickData, int clickIndex) {
            a.this.l = clickData;
            a.this.m = clickIndex;
          }
        }));
  }

  protected final n a(n.b builder) {
    n actionView = builder.a(this.getContext());
    // Kept so d() can return the action view. d() returns null until a(n.b) has run.
    this.k = actionView;
    actionView.setId(com.wlmtr.vivo.R.xml.network_security_config);
    return actionView;
  }

  @Override
  public com.qq.e.comm.plugin.apkmanager.z.a d() {
    return this.k;
  }

  protected TranslateAnimation g() {
    // Relative to its own size, the card slides up from one full height below its final position.
    return new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F);
  }

  protected int m() {
    return b0.a(this.getContext(), 94);
  }

  protected int o() {
    return 1;
  }

  protected void c(int targetId) {
    this.j = targetId;
  }
}
