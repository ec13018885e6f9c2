/*
 * Binding with no bound expressions for a layout of a toolbar, a swipe-refresh list, a floating
 * button and many plain buttons. Its only state is a dirty flag word: invalidateAll sets it to 1
 * and requests a rebind, executeBindings clears it without touching any view, and
 * hasPendingBindings reports true only between those two calls.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import app.res.ViewIds;
import androidx.databinding.DataBindingComponent;

public final class HomeBinding extends ContainerBinding {
  /**
   * Pairs 22 layout view ids with the indices 1 through 22, one index per id.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(ViewIds.toolbar_layout, 1);
    VIEW_IDS.put(ViewIds.toolbar, 2);
    VIEW_IDS.put(ViewIds.loginTitle, 3);
    VIEW_IDS.put(ViewIds.swipe_refresh, 4);
    VIEW_IDS.put(ViewIds.contentList, 5);
    VIEW_IDS.put(ViewIds.btn_dlg, 6);
    VIEW_IDS.put(ViewIds.btn_permission, 7);
    VIEW_IDS.put(ViewIds.btn_weixin, 8);
    VIEW_IDS.put(ViewIds.btn_updateTest, 9);
    VIEW_IDS.put(ViewIds.btn_startRecord, 10);
    VIEW_IDS.put(ViewIds.btn_stopRecord, 11);
    VIEW_IDS.put(ViewIds.btn_startPlay, 12);
    VIEW_IDS.put(ViewIds.btn_startOrder, 13);
    VIEW_IDS.put(ViewIds.btn_startNavi, 14);
    VIEW_IDS.put(ViewIds.btn_logout, 15);
    VIEW_IDS.put(ViewIds.btnWebViewTest, 16);
    VIEW_IDS.put(ViewIds.btnWebViewRegister, 17);
    VIEW_IDS.put(ViewIds.btnWebViewUser, 18);
    VIEW_IDS.put(ViewIds.btnGrabOrder, 19);
    VIEW_IDS.put(ViewIds.btnOrderDetail, 20);
    VIEW_IDS.put(ViewIds.btnOrderHall, 21);
    VIEW_IDS.put(ViewIds.fab, 22);
  }

  /**
   * Holds either 0 or 1 here, and every access to it is made under the instance lock.
   */
  public long mDirtyFlags;

  public HomeBinding(DataBindingComponent bindingComponent, View root, ViewGroup container) {
    super(bindingComponent, root, container);
  }
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
      return;
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }
  /**
   * Returns false for every slot, since the superclass constructor reserves zero observed fields
   * and nothing can be registered.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
