/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud): a failed synthesis.
 */
package com.iflytek.cloud;

/**
 * Carries no error code, unlike the SDK's SpeechError, which offers getErrorCode().
 */
public class SpeechError extends Exception {
}
