/*
 * Connects a DetailArticleActivity to its layout. bind looks up each view by id in the source,
 * casts it to the type of the target's field and stores it there, and attaches debounced click
 * listeners that call the target's handler methods. unbind sets the same thirteen fields back to
 * null. Every lookup is required, so a layout missing any of these ids fails during bind, with the
 * description string naming the field and methods involved.
 */
package quararen.fgxfy.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import quararen.fgxfy.R;

public class DetailArticleActivity$$ViewBinder<T extends DetailArticleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached to the view just found
    // before that local is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.et_pinglun, "field 'et_pinglun'");
    target.et_pinglun = finder.castView(view, R.id.et_pinglun, "field 'et_pinglun'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom'");
    target.rl_bottom = finder.castView(view, R.id.rl_bottom, "field 'rl_bottom'");
    view = finder.findRequiredView(source, R.id.rl_pinglun, "field 'rl_pinglun'");
    target.rl_pinglun = finder.castView(view, R.id.rl_pinglun, "field 'rl_pinglun'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'error_layout'");
    target.error_layout = finder.castView(view, R.id.error_layout, "field 'error_layout'");
    // send_sms carries two handlers, so one click runs rl_pinglun and then iv_pl, in that order;
    // rl_pinglun only checks the comment flag, and iv_pl does the posting.
    view = finder.findRequiredView(source, R.id.send_sms, "field 'send_sms', method 'rl_pinglun', and method 'iv_pl'");
    target.send_sms = finder.castView(view, R.id.send_sms, "field 'send_sms'");
    // DebouncingOnClickListener drops clicks that arrive in the same main-thread frame as one just
    // handled, so a quick double tap does not run the handlers twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.rl_pinglun(
        );
        target.iv_pl(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pl, "field 'iv_pl'");
    target.iv_pl = finder.castView(view, R.id.iv_pl, "field 'iv_pl'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'iv_share'");
    target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.iv_share(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pl, "field 'rl_pl' and method 'rl_pl'");
    target.rl_pl = finder.castView(view, R.id.rl_pl, "field 'rl_pl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.rl_pl(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.v_input, "field 'v_input' and method 'v_input'");
    // v_input is a plain View field, so it is stored without castView.
    target.v_input = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.v_input(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'iv_comment'");
    target.iv_comment = finder.castView(view, R.id.iv_comment, "field 'iv_comment'");
  }

  /**
   * Only the fields are cleared here; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.et_pinglun = null;
    target.rl_bottom = null;
    target.rl_pinglun = null;
    target.ll_content = null;
    target.listview = null;
    target.error_layout = null;
    target.send_sms = null;
    target.iv_pl = null;
    target.iv_share = null;
    target.rl_pl = null;
    target.emptyLayout = null;
    target.v_input = null;
    target.iv_comment = null;
  }
}
