/*
 * Filled by Gson from the play/update/config answer; title and content are plain strings from the
 * same answer.
 */
package com.example.basemode.entity;

/**
 * The update config: upgrade 1 offers newVersionNumber from downUrl, forced when forcedUpgrade is 1.
 */
public class UpDataApkEntity {
    public int upgrade;
    public int newVersionNumber;
    public int forcedUpgrade;
    public String title;
    public String content;
    public String downUrl;
}
