package com.dranevia.bean.response;

import com.dranevia.bean.user.UserInfoBean;

import net.ApiResponse;

/**
 * Declares no members; it only fixes ApiResponse's type argument to UserInfoBean.
 */
public class UserInfoRes extends ApiResponse<UserInfoBean> {
}
