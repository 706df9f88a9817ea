package com.dranevia.bean.response;

import com.dranevia.bean.PublicLibraryBean;

import net.ApiResponse;

/**
 *
 * @LibraryDetailResponse  了解详情
 */

public class LibraryDetailResponse extends ApiResponse<PublicLibraryBean> {
}
