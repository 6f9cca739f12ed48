/*
 * Connects YhzxFragment to its inflated layout. bind looks up eight views by id, casts them into
 * the target's fields and attaches click listeners that forward to same-named target methods. Ten
 * more ids get only a click handler and no field. unbind clears the eight fields again. Every
 * lookup is required, so a layout missing any of these ids fails inside bind rather than later on
 * a null field.
 */
package quararen.fgxfy.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import quararen.fgxfy.R;

public class YhzxFragment$$ViewBinder<T extends YhzxFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the Finder searches. The view variable is reused for each lookup, so each
   * listener is set on the view found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only names the binding in the error raised when the id is absent; castView
    // converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.tv_sf, "field 'tv_sf'");
    target.tv_sf = finder.castView(view, R.id.tv_sf, "field 'tv_sf'");
    // For ids that feed both a field and a handler, the message names both. The same found view
    // receives the field assignment and the listener.
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btn_logout' and method 'btn_logout'");
    target.btn_logout = finder.castView(view, R.id.btn_logout, "field 'btn_logout'");
    // DebouncingOnClickListener ignores further clicks until a runnable it posts to the main
    // thread re-enables it. The anonymous listener captures target, which is why that parameter is
    // final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_logout();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_task, "field 'll_task' and method 'll_task'");
    target.ll_task = finder.castView(view, R.id.ll_task, "field 'll_task'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_task();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tast_statist, "field 'll_tast_statist' and method 'll_tast_statist'");
    target.ll_tast_statist = finder.castView(view, R.id.ll_tast_statist, "field 'll_tast_statist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_tast_statist();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_num, "field 'iv_num'");
    target.iv_num = finder.castView(view, R.id.iv_num, "field 'iv_num'");
    view = finder.findRequiredView(source, R.id.rl_bv, "field 'rl_bv'");
    target.rl_bv = finder.castView(view, R.id.rl_bv, "field 'rl_bv'");
    // From here on the ids are bound for clicks only. No field holds these views, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'submit_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit_btn();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_jfph, "method 'll_jfph'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_jfph();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_jfxq, "method 'll_jfxq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_jfxq();
      }
    });
    view = finder.findRequiredView(source, R.id.setting, "method 'setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setting();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_yhfk, "method 'll_yhfk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_yhfk();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_learn_record, "method 'll_learn_record'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_learn_record();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ls, "method 'll_ls'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_ls();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pinglun, "method 'll_pinglun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_pinglun();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sc, "method 'll_sc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_sc();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_gzgz, "method 'll_gzgz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_gzgz();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_paihang, "method 'll_paihang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_paihang();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_xxtz, "method 'll_xxtz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_xxtz();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_person, "method 'll_person'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_person();
      }
    });
  }

  /**
   * Only the eight field references are nulled. The click listeners stay on their views and keep
   * referencing target for as long as those views exist.
   */
  @Override public void unbind(T target) {
    target.iv_head = null;
    target.tv_username = null;
    target.tv_sf = null;
    target.btn_logout = null;
    target.ll_task = null;
    target.ll_tast_statist = null;
    target.iv_num = null;
    target.rl_bv = null;
  }
}
