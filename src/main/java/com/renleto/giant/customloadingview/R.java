package com.renleto.giant.customloadingview;

public final class R
{

  private R()
  {
    super();
  }

  public static final class attr
  {

    private attr()
    {
      super();
    }

    public static final int bGradient = 2130837504;
    public static final int bg_alpha = 2130837505;
    public static final int bg_transparent = 2130837506;
    public static final int circleColor = 2130837507;
    public static final int circleWidth = 2130837508;
    public static final int radius = 2130837509;
  }

  public static final class string
  {

    private string()
    {
      super();
    }

    public static final int app_name = 2131296256;
  }

  public static final class styleable
  {

    private styleable()
    {
      super();
    }

    public static final int[] MaterialCircleView;
    public static final int MaterialCircleView_bGradient = 0;
    public static final int MaterialCircleView_circleColor = 1;
    public static final int MaterialCircleView_circleWidth = 2;
    public static final int MaterialCircleView_radius = 3;
    public static final int[] UniversalLoadingView;
    public static final int UniversalLoadingView_bg_alpha = 0;
    public static final int UniversalLoadingView_bg_transparent = 1;

    static
    {
      MaterialCircleView = new int[] {
          2130837504, 2130837507, 2130837508, 2130837509
      };
      UniversalLoadingView = new int[] {
          2130837505, 2130837506
      };
    }
  }
}
