package cn.com.elrotor.loginutil.activity.xhn;

/**
 * The personal centre under the route /user/activityxhn: the same screen as /user/activityxhncloud.
 */
public class PersonalCenterActivity extends cn.com.elrotor.loginutil.activity.xhncloud.PersonalCenterActivity {
}
