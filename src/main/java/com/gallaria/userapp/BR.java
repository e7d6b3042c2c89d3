package com.gallaria.userapp;

/**
 * Ids of the binding variables, as DataBinderMapperImpl's InnerBrLookup names them. Id 0 stands for
 * "any property" in property-change notifications.
 */
public class BR {
  public static final int _all = 0;

  public static final int callBack = 1;

  public static final int callback = 2;

  public static final int viewModel = 3;
}
