package androidx.coordinatorlayout;

public final class R {
  private R() {}

  public static final class attr {
    public static final int coordinatorLayoutStyle = 2130903301;

    public static final int keylines = 2130903552;

    public static final int layout_anchor = 2130903563;

    public static final int layout_anchorGravity = 2130903564;

    public static final int layout_behavior = 2130903565;

    public static final int layout_dodgeInsetEdges = 2130903610;

    public static final int layout_insetEdge = 2130903619;

    public static final int layout_keyline = 2130903620;

    public static final int statusBarBackground = 2130903871;

    private attr() {}
  }

  public static final class id {
    public static final int bottom = 2131230808;

    public static final int end = 2131230885;

    public static final int left = 2131230937;

    public static final int none = 2131231009;

    public static final int right = 2131231038;

    public static final int start = 2131231090;

    public static final int top = 2131231139;

    private id() {}
  }

  public static final class style {
    public static final int Widget_Support_CoordinatorLayout = 2131756072;

    private style() {}
  }

  public static final class styleable {
    public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;

    public static final int CoordinatorLayout_Layout_layout_anchor = 1;

    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;

    public static final int CoordinatorLayout_Layout_layout_behavior = 3;

    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;

    public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;

    public static final int CoordinatorLayout_Layout_layout_keyline = 6;

    public static final int CoordinatorLayout_keylines = 0;

    public static final int CoordinatorLayout_statusBarBackground = 1;

    public static final int[] CoordinatorLayout = {
      2130903552, 2130903871
    };

    public static final int[] CoordinatorLayout_Layout = {
      16842931, 2130903563, 2130903564, 2130903565, 2130903610, 2130903619, 2130903620
    };

    private styleable() {}
  }
}
