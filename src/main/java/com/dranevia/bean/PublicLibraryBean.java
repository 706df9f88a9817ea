package com.dranevia.bean;

/**
 * A public library entry (the data of LibraryDetailResponse).
 */
public class PublicLibraryBean {
}
