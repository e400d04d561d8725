// Stands in for the Facebook token check of the app's Parse server: parse-server's own facebook
// adapter asks graph.facebook.com, which is not reachable here; any id with an access token passes.
const { Parse } = require('parse/node');

const check = (authData) => (authData && authData.id && authData.access_token
  ? Promise.resolve()
  : Promise.reject(new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'Facebook auth is invalid for this user.')));

module.exports = { validateAuthData: check, validateAppId: check };
