package com.yunos.tv.auth;

import android.os.Bundle;

interface IAuthorizeResponse {
    boolean onResult(in Bundle response);
}
