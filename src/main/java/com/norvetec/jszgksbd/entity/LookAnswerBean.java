package com.norvetec.jszgksbd.entity;

/**
 * The user's answers to one chapter, as the review screen shows them.
 */
public class LookAnswerBean {
}
