/*
 * A single hook, per its comment, run before doInBackground work.
 */
package com.bradara.sdk.interfaces;

/**
 * doInBackground之前运行的工作
 */

public interface PreExecuteInterface {
    void preExecute();
}
