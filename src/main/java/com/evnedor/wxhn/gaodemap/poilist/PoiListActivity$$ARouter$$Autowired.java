/*
 * Copies the "searchKeyword" and "searchId" intent extras into the matching PoiListActivity
 * fields; absent extras leave them null.
 */
package com.evnedor.wxhn.gaodemap.poilist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PoiListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast fails unless the target is a PoiListActivity.
    PoiListActivity substitute = (PoiListActivity) target;
    substitute.searchKeyword = substitute.getIntent().getStringExtra("searchKeyword");
    substitute.searchId = substitute.getIntent().getStringExtra("searchId");
  }
}
