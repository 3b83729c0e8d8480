package com.solnelor.gaibang.homepage.bean;

/**
 * 服务的评论详情：与需求的评论详情同一结构
 */
public class ServerCommentBean extends CommentBean {
}
