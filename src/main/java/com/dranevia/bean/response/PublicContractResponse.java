package com.dranevia.bean.response;

import com.dranevia.bean.PublicContractBean;

import jd.f_2;

/**
 * Declares no members; it only fixes f_2's type argument to PublicContractBean.
 */
public class PublicContractResponse extends f_2<PublicContractBean> {
}
