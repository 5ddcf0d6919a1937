/*
 * Adapts an Activity's platform ActionBar to the compat action-bar type a, passing display,
 * navigation and tab calls straight through to it. Tabs are wrapped in t objects stored in each
 * native tab's tag, so c() can map the selected native tab back to its wrapper. The tab callbacks
 * in t share one fragment transaction through e() and commit it with f().
 */
package android.support.v7.a;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

class s extends a {
  final Activity a;
  final b b;
  final ActionBar c;
  FragmentTransaction d;

  private ArrayList e = new ArrayList();

  public s(Activity activity, b callback) {
    this(activity, callback, true);
  }

  s(Activity activity, b callback, boolean enableHomeButton) {
    this.a = activity;
    this.b = callback;
    this.c = activity.getActionBar();
    // The home button is turned on only when the display options already include home-as-up and
    // the caller allows it. The public constructor always allows it.
    if (enableHomeButton && (a() & ActionBar.DISPLAY_HOME_AS_UP) != 0)
      d(true);
  }

  @Override
  public int a() {
    return this.c.getDisplayOptions();
  }

  @Override
  public void a(int mode) {
    this.c.setNavigationMode(mode);
  }

  @Override
  public void a(e tab) {
    this.c.addTab(((t)tab).a);
  }

  @Override
  public void a(boolean show) {
    this.c.setDisplayShowHomeEnabled(show);
  }

  @Override
  public e b() {
    ActionBar.Tab tab = this.c.newTab();
    t wrapper = new t(this, tab);
    tab.setTag(wrapper);
    return wrapper;
  }

  @Override
  public void b(boolean show) {
    this.c.setDisplayHomeAsUpEnabled(show);
  }

  @Override
  public e c() {
    return (e)this.c.getSelectedTab().getTag();
  }

  @Override
  public void c(boolean show) {
    this.c.setDisplayShowTitleEnabled(show);
  }

  @Override
  public Context d() {
    return this.c.getThemedContext();
  }

  @Override
  public void d(boolean enabled) {
    this.c.setHomeButtonEnabled(enabled);
  }

  // Lazily begins a support fragment transaction
  FragmentTransaction e() {
    if (this.d == null)
      this.d = this.b.e().a().a();
    return this.d;
  }

  // Commits the pending transaction unless it is empty, then drops it
  void f() {
    if ((this.d != null) && (!this.d.d()))
      this.d.b();
    this.d = null;
  }
}
