package com.dranevia.bean.response;

import com.dranevia.bean.PublicLibraryDownloadBean;

import jd.f_2;

/**
 * Declares no members; it only fixes f_2's type argument to PublicLibraryDownloadBean.
 */
public class LibraryDownloadResponse extends f_2<PublicLibraryDownloadBean> {
}
