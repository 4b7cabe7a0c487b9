/*
 * Fills the four public fields of a BandlePhone activity from string extras of the intent that
 * started it, keyed uid, screen_name, profile_image_url and logintype. It runs when the activity
 * calls ARouter.getInstance().inject(this), and a missing extra leaves its field null.
 */
package cn.com.elrotor.loginutil.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BandlePhone$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BandlePhone substitute = (BandlePhone)target;
    substitute.userId = substitute.getIntent().getStringExtra("uid");
    substitute.screenName = substitute.getIntent().getStringExtra("screen_name");
    substitute.profileImageUrl = substitute.getIntent().getStringExtra("profile_image_url");
    substitute.loginType = substitute.getIntent().getStringExtra("logintype");
  }
}
