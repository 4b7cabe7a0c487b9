/*
 * Hosts the player fragment in R.id.content_view: onCreate packs the launching intent into
 * WitnessDetailParams under "witnessParams" and adds WitnessDetailFragmentV2.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail

import android.os.Bundle
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.xhnmedia.R
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * The short-video player: its extras, read into WitnessDetailParams, go to WitnessDetailFragmentV2.
 */
@Route(path = "/video/witness/detail")
class WitnessDetailActivity : BaseSlideBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_witness_detail)
        // Runs only on a fresh start. After recreation, the fragment manager restores the earlier
        // fragment with its arguments, and adding another would stack two players.
        if (savedInstanceState == null) {
            val fragment = WitnessDetailFragmentV2()
            fragment.arguments = Bundle().apply { putSerializable("witnessParams", WitnessDetailParams(intent)) }
            supportFragmentManager.beginTransaction().replace(R.id.content_view, fragment).commit()
        }
    }
}
