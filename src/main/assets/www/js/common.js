// 各页共用的脚本：WebPersonInfoActivity 以 ?sid=…&uid=…（及各页的参数）打开页面，页面的数据经 post() 向应用的后台要，
// 页面上的操作经 window.ixrivel（各页的 JSMethod）交给应用

// 应用的后台：AppConstants.apiBaseUrl（FeatureFlags.productionMode 为 true 时的地址）；应用不把它交给页面，那里改了这里也要改
var apiBaseUrl = 'http://api.study-app.example';
// 应用的每个请求后面带的查询串（AppGlobals.versionQuery）
var versionQuery = '?v=4.3.5&d=2&t=1&&c=1';

// 会话：应用以 ?sid=…&uid=… 打开本页
var sid = param('sid'), uid = param('uid');

function param(name) {
  var m = new RegExp('[?&]' + name + '=([^&]*)').exec(location.search);
  return m ? decodeURIComponent(m[1]) : '';
}

function value(id) {
  return document.getElementById(id).value;
}

function show(text) {
  document.getElementById('status').textContent = text;
}

// 以表单 POST sid、uid 和 fields 到后台的 path；回复 {"recode":0,...}（或一个列表）交给 done，recode 1 时显示 errmsg
function post(path, fields, done) {
  var body = 'sid=' + encodeURIComponent(sid) + '&uid=' + encodeURIComponent(uid);
  for (var name in fields) {
    body += '&' + name + '=' + encodeURIComponent(fields[name] == null ? '' : fields[name]);
  }
  var xhr = new XMLHttpRequest();
  xhr.open('POST', apiBaseUrl + path + versionQuery);
  xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
  xhr.onload = function () {
    var reply = null;
    try {
      reply = JSON.parse(xhr.responseText);
    } catch (e) {
    }
    if (reply && (reply.recode == 0 || Array.isArray(reply))) {
      done(reply);
    } else {
      show(reply && reply.errmsg ? reply.errmsg : '服务器错误');
    }
  };
  xhr.onerror = function () {
    show('网络错误');
  };
  xhr.send(body);
}

// 在 id 为 box 的元素里加一行：给了 onclick 是按钮，否则是一段文字
function add(box, text, onclick) {
  var e = document.createElement(onclick ? 'button' : 'div');
  e.textContent = text;
  if (onclick) {
    e.onclick = onclick;
  }
  document.getElementById(box).appendChild(e);
  return e;
}

function empty(box) {
  document.getElementById(box).innerHTML = '';
}

// 第三方授权后把帐号交给后台绑定（QQbinding / Weibobinding，与帐号中心的绑定页发的一样：openid、access_token），显示后台的回答
function bind(path, name, openid, token, done) {
  post(path, {openid: openid, access_token: token}, function () {
    show(name + '绑定成功，下次可直接登录');
    if (done) {
      done();
    }
  });
}

// 应用转来的滑动手势（坐标为相对页面宽高的比例）
function left(x1, y1, x2, y2) {}
function right(x1, y1, x2, y2) {}
function up(x1, y1, x2, y2) {}
function down(x1, y1, x2, y2) {}
