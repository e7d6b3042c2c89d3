package com.gallaria.userapp.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.BaseObservable;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The data binding runtime over a layout built in code: view lookup by tag and id, and rebind on change. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataBindingRuntimeTest {
  static class Model extends BaseObservable {
    String text;
  }

  static class TestBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
      sViewsWithIds.put(42, 2);
    }
    final Object[] bindings;
    final TextView label;
    Model model;
    private long mDirtyFlags;

    TestBinding(View root) {
      this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }
    private TestBinding(View root, Object[] bindings) {
      super(null, root, 1);
      this.bindings = bindings;
      this.label = (TextView) bindings[1];
    }
    void setModel(Model model) {
      updateRegistration(0, model);
      this.model = model;
      invalidateAll();
    }
    @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = 1; } requestRebind(); }
    @Override public boolean hasPendingBindings() { return mDirtyFlags != 0; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      synchronized (this) { mDirtyFlags = 1; }
      return true;
    }
    @Override protected void executeBindings() {
      synchronized (this) { mDirtyFlags = 0; }
      label.setText(model.text);
    }
  }

  @Test
  public void mapsTaggedAndIdViewsAndRebindsOnPropertyChange() {
    Context context = RuntimeEnvironment.getApplication();
    LinearLayout root = new LinearLayout(context);
    root.setTag("layout/test_0");
    TextView label = new TextView(context);
    label.setTag("binding_1");
    LinearLayout inner = new LinearLayout(context);
    TextView byId = new TextView(context);
    byId.setId(42);
    root.addView(label);
    root.addView(inner);
    inner.addView(byId);

    TestBinding binding = new TestBinding(root);
    assertSame(root, binding.bindings[0]);
    assertSame(label, binding.bindings[1]);
    assertSame(byId, binding.bindings[2]);

    Model model = new Model();
    model.text = "first";
    binding.setModel(model);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("first", label.getText().toString());

    model.text = "second";
    model.notifyPropertyChanged(3);
    assertEquals("first", label.getText().toString());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("second", label.getText().toString());
  }
}
