package com.galnofen.aty.opuvu.bean;

// Request body of the paged call, sent as JSON through Gson.
public class AbPageReqBean {
}
