package cn.com.elrotor.mobile.xhnmedia.witness.detail;

import cn.com.elrotor.mobile.xhnmedia.witness.manage.WitnessManageModel;

/**
 * The player's removal of one of the user's videos: the management list's deleteWitness.
 */
public class WitnessDeleteModel extends WitnessManageModel {
}
