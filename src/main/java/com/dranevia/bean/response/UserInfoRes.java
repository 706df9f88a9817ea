package com.dranevia.bean.response;

import com.dranevia.bean.user.UserInfoBean;

import jd.f_2;

/**
 * Declares no members; it only fixes f_2's type argument to UserInfoBean.
 */
public class UserInfoRes extends f_2<UserInfoBean> {
}
