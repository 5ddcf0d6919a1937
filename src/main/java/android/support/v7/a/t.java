/*
 * Wraps one native ActionBar.Tab for the compat action bar s. It keeps a tag and a listener beside
 * the tab and relays the platform's tab callbacks to that listener, together with s's shared
 * transaction.
 */
package android.support.v7.a;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.graphics.drawable.Drawable;
import android.view.View;

class t extends e
  implements ActionBar.TabListener {
  final s b;
  final ActionBar.Tab a;
  private Object c;
  private CharSequence d;
  private f e;

  public t(s actionBar, ActionBar.Tab tab) {
    this.b = actionBar;
    this.a = tab;
  }

  @Override
  public int a() {
    return this.a.getPosition();
  }

  @Override
  public e a(f listener) {
    this.e = listener;
    // The native tab reports to this wrapper only while a listener is set, so the callbacks below
    // never run with a null listener.
    this.a.setTabListener(listener != null ? this : null);
    return this;
  }

  @Override
  public e a(CharSequence text) {
    this.a.setText(text);
    return this;
  }

  @Override
  public e a(Object tag) {
    this.c = tag;
    return this;
  }

  @Override
  public Drawable b() {
    return this.a.getIcon();
  }

  @Override
  public CharSequence c() {
    return this.a.getText();
  }

  @Override
  public View d() {
    return this.a.getCustomView();
  }

  @Override
  public Object e() {
    return this.c;
  }

  @Override
  public void f() {
    this.a.select();
  }

  @Override
  public CharSequence g() {
    return this.d;
  }

  @Override
  public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    this.e.c(this, ft != null ? this.b.e() : null);
    this.b.f();
  }

  @Override
  public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
    // Select and reselect commit afterwards, but unselect does not. The platform fires unselect
    // before the new tab's select, so both changes land in one commit.
    this.e.a(this, ft != null ? this.b.e() : null);
    this.b.f();
  }

  @Override
  public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    this.e.b(this, ft != null ? this.b.e() : null);
  }
}
