package com.dranevia.bean.response;

import com.dranevia.bean.PublicLibraryBean;

import jd.f_2;

/**
 *
 * @LibraryDetailResponse  了解详情
 */

public class LibraryDetailResponse extends f_2<PublicLibraryBean> {
}
