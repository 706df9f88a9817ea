package com.dranevia.bean.response;

import com.dranevia.bean.PublicLibraryDownloadBean;

import net.ApiResponse;

/**
 * Declares no members; it only fixes ApiResponse's type argument to PublicLibraryDownloadBean.
 */
public class LibraryDownloadResponse extends ApiResponse<PublicLibraryDownloadBean> {
}
