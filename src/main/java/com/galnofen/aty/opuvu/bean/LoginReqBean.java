package com.galnofen.aty.opuvu.bean;

// Request body of the login and account calls, sent as JSON through Gson.
public class LoginReqBean {
}
