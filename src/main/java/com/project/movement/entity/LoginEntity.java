/*
 * Holds the login reply as a code, a message and a DataBean with a token string and a nested
 * UserBean that carries the user id and nickname as strings. Callers reach the user through
 * getData().getUser(), and either link may be null.
 */
package com.project.movement.entity;

/**
 * Login reply: the token and user saved to SharedPrefs (requestLogin).
 */
public class LoginEntity {

    private Integer code;
    private String msg;
    private DataBean data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private UserBean user;

        public String getToken() {
            return token;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
            private String userId;
            private String nickName;

            public String getUserId() {
                return userId;
            }

            public String getNickName() {
                return nickName;
            }
        }
    }
}
