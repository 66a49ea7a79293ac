/*
 * Builds a white, round-cornered ad card 80 dp tall: the icon on the left, a one-line title over a
 * one-line description in the middle, a small logo in the bottom-right corner and the action
 * button on the right. The card is 358 dp wide when it is aligned right and full width otherwise.
 * Showing, timing and click handling all come from the base class a.
 */
package com.qq.e.comm.plugin.r.j;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwad.sdk.R;
import com.qq.e.comm.plugin.I.n;
import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.util.b0;
import com.qq.e.comm.plugin.util.f0;

class c extends a {
  c(Context context, View adView, BaseAdInfo adInfo, int showSeconds,
      boolean alignRight) {
    super(context, adView, adInfo, showSeconds, alignRight);
  }

  @Override
  protected LayoutParams cardLayoutParams(boolean alignRight) {
    return alignRight ? new LayoutParams(b0.a(this.getContext(), 358),
        b0.a(this.getContext(), 80))
        : new LayoutParams(LayoutParams.MATCH_PARENT, b0.a(this.getContext(), 80));
  }

  /**
   * Runs from a's constructor, before c's constructor body, so it must not rely on any field
   * declared in c. Views are added in order, and the RelativeLayout rules that link them by id are
   * resolved at layout time.
   */
  @Override
  protected void initViews() {
    this.setBackgroundDrawable(f0.a(b0.a(this.getContext(), 15), Color.WHITE, 240));
    // iconView gives the icon the id R.xml.ksad_file_paths, which the title and description rules
    // below use as their left anchor.
    ImageView logo = this.iconView(15);
    LayoutParams logoLlp = new LayoutParams(b0.a(this.getContext(), 56),
        b0.a(this.getContext(), 56));
    logoLlp.addRule(CENTER_VERTICAL);
    logoLlp.addRule(ALIGN_PARENT_LEFT);
    logoLlp.leftMargin = b0.a(this.getContext(), 11);
    logoLlp.rightMargin = b0.a(this.getContext(), 7);
    this.addView(logo, logoLlp);
    TextView titleView = this.titleView();
    titleView.setSingleLine(true);
    LayoutParams titleLlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // The title and description sit between the icon and the action button, so those ids must
    // already be set by iconView(int) and buildActionView(n.b).
    titleLlp.addRule(RelativeLayout.RIGHT_OF, R.xml.ksad_file_paths);
    titleLlp.addRule(RelativeLayout.LEFT_OF, com.wlmtr.vivo.R.xml.network_security_config);
    titleLlp.addRule(RelativeLayout.ALIGN_TOP, R.xml.ksad_file_paths);
    titleLlp.topMargin = b0.a(this.getContext(), 5);
    this.addView(titleView, titleLlp);
    TextView descView = this.descView();
    descView.setSingleLine(true);
    LayoutParams descLlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    descLlp.addRule(RelativeLayout.RIGHT_OF, R.xml.ksad_file_paths);
    descLlp.addRule(RelativeLayout.LEFT_OF, com.wlmtr.vivo.R.xml.network_security_config);
    descLlp.addRule(RelativeLayout.BELOW, R.xml.ksad_wallpaper);
    descLlp.topMargin = b0.a(this.getContext(), 5);
    this.addView(descView, descLlp);
    // logoView sets its own layout params for the bottom-right corner, so it is added without
    // params.
    ImageView logoImageView = this.logoView(15);
    this.addView(logoImageView);
    // Asks for an 82 dp button; a label of 5 or more characters gets 94 dp instead, and the
    // LayoutParams below follow the width that was chosen.
    n.b actionBuilder = this
        .actionBuilder(this.adInfo.z(), b0.a(this.getContext(), 82));
    // Text size 14 replaces the builder's default of 12, so it must be set before buildActionView
    // builds the button.
    actionBuilder.f(14);
    n actionView = this.buildActionView(actionBuilder);
    // Uses the size taken from the builder, so the layout matches the width and height chosen in
    // actionBuilder(String, int).
    LayoutParams llp = new LayoutParams(actionBuilder.b(), actionBuilder.a());
    llp.addRule(ALIGN_PARENT_RIGHT);
    llp.addRule(CENTER_VERTICAL);
    llp.rightMargin = b0.a(this.getContext(), 10);
    llp.leftMargin = b0.a(this.getContext(), 7);
    this.addView(actionView, llp);
    // The listener is on the card itself, and the click target stays at its "any view" default, so
    // a tap anywhere on the card forwards the click.
    this.setOnClickListener(this);
  }

  @Override
  protected int n() {
    // Passed to the report sent when the icon image fails to load.
    return 0;
  }
}
