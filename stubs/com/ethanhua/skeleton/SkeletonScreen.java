/*
 * Stand-in for the Skeleton library (com.ethanhua.skeleton), written from the app's callers: not the real library.
 * A skeleton screen puts a placeholder layout where content will be, until hide() is called.
 */
package com.ethanhua.skeleton;

public interface SkeletonScreen {

    void show();

    void hide();
}
