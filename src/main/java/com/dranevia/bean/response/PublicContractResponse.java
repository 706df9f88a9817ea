package com.dranevia.bean.response;

import com.dranevia.bean.PublicContractBean;

import net.ApiResponse;

/**
 * Declares no members; it only fixes ApiResponse's type argument to PublicContractBean.
 */
public class PublicContractResponse extends ApiResponse<PublicContractBean> {
}
