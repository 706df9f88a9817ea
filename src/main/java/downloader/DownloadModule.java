package downloader;

import io.realm.annotations.RealmModule;

import realmbean.Chapter;
import realmbean.DownloadItem;
import realmbean.DownloadParent;

/**
 * The downloader's Realm schema; Realm finds its mediator as io.realm.DownloadModuleMediator.
 */
@RealmModule(library = true, classes = {DownloadParent.class, DownloadItem.class, Chapter.class})
public class DownloadModule {
}
