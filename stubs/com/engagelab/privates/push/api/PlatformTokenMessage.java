/*
 * Stand-in for the EngageLab MTPush SDK (com.engagelab.privates), written from the app's callers: not the
 * real library. A vendor push token; the app reads nothing of it.
 */
package com.engagelab.privates.push.api;

public class PlatformTokenMessage {
}
