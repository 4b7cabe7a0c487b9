package cn.com.elrotor.loginutil.activity.xhn.views.models;

/**
 * One entry of the function list of the personal centre's fragment_xhn_personal_center layout,
 * the variable its item binding holds.
 */
public class FunctionModel {
}
