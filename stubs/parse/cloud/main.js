// Stands in for the app's Parse server: the cloud functions that libs/ParseCloudFunction calls,
// working on the server's own classes (seed data: start-parse.sh).
const PAGE_SIZE = 20;
const NUMBER_FIELDS = ['premium', 'settingsDiscoveryAgeMin', 'settingsDiscoveryAgeMax', 'settingsDiscoveryDistance'];
const master = { useMasterKey: true };

const pointer = (className, id) => Parse.Object.extend(className).createWithoutData(id);
const page = (query, number) => query.limit(PAGE_SIZE).skip((parseInt(number, 10) || 0) * PAGE_SIZE);

function me(request) {
  if (!request.user) throw new Parse.Error(Parse.Error.SESSION_MISSING, 'User is not logged');
  return request.user;
}

function myConversations(request, type) {
  const query = new Parse.Query('Conversation')
    .equalTo('portal', pointer('Portal', request.params.portalId))
    .equalTo('users', me(request))
    .notEqualTo('hidden', true);
  if (type) query.equalTo('type', type);
  return query.limit(1000).find(master);
}

const unread = (conversations, user) =>
  conversations.filter((c) => ((c.get('unreadMessagesCount') || {})[user.id] || 0) > 0).length;

function groupMap(conversation) {
  const photo = conversation.get('photo');
  const thumbnail = photo && photo.get('thumbnail');
  return {
    objectId: conversation.id,
    title: conversation.get('title') || '',
    visibility: conversation.get('visibility') || '',
    thumbnailUrl: thumbnail ? thumbnail.url() : '',
  };
}

async function findGroups(query, number) {
  const groups = await page(query.equalTo('type', 'group').include('photo').descending('lastMessageReceivedAt'), number)
    .find(master);
  return groups.map(groupMap);
}

Parse.Cloud.define('countOnlineUsers', (request) => {
  const online = new Parse.Query('UserInfo').equalTo('online', true);
  const recent = new Parse.Query('UserInfo').greaterThanOrEqualTo('lastActiveAt', new Date(Date.now() - 5 * 60 * 1000));
  return Parse.Query.or(online, recent)
    .equalTo('portal', pointer('Portal', request.params.portalId))
    .notEqualTo('sys', true)
    .notEqualTo('banned', true)
    .count(master);
});

Parse.Cloud.define('countUnreadConversationGroups', async (request) =>
  unread(await myConversations(request, 'group'), request.user));

Parse.Cloud.define('countUnreadConversationsTotal', async (request) =>
  unread(await myConversations(request), request.user));

Parse.Cloud.define('createConversationGroup', async (request) => {
  const { photoId, portalId, title, visibility } = request.params;
  const acl = new Parse.ACL(me(request));
  acl.setPublicReadAccess(true);
  const group = new Parse.Object('Conversation', {
    type: 'group', title, visibility, photo: pointer('Photo', photoId), portal: pointer('Portal', portalId),
    users: [request.user], messagesCount: 0, lastMessageReceivedAt: new Date(),
  });
  group.setACL(acl);
  await group.save(null, master);
  await group.get('photo').fetch(master);
  return groupMap(group);
});

// Width and height from a PNG's or a JPEG's header
function imageSize(bytes) {
  if (bytes.readUInt32BE(0) === 0x89504e47) return { width: bytes.readUInt32BE(16), height: bytes.readUInt32BE(20) };
  for (let at = 2; at + 9 < bytes.length; at += 2 + bytes.readUInt16BE(at + 2)) {
    if (bytes[at + 1] >= 0xc0 && bytes[at + 1] <= 0xcf && ![0xc4, 0xc8, 0xcc].includes(bytes[at + 1])) {
      return { width: bytes.readUInt16BE(at + 7), height: bytes.readUInt16BE(at + 5) };
    }
  }
  return { width: 0, height: 0 };
}

// A profile Photo of the user from the picture at url (as the app's Photo class reads it: the file as original and thumbnail)
async function profilePhotoFrom(url, user, portal) {
  const response = await fetch(url);
  if (!response.ok) throw new Error(`picture ${url}: ${response.status}`);
  const bytes = Buffer.from(await response.arrayBuffer());
  const file = await new Parse.File('profile.jpg', { base64: bytes.toString('base64') }, response.headers.get('content-type'))
    .save(master);
  const { width, height } = imageSize(bytes);
  const acl = new Parse.ACL(user);
  acl.setPublicReadAccess(true);
  const photo = new Parse.Object('Photo', {
    type: 'profilePhoto', portal, user, original: file, originalWidth: width, originalHeight: height,
    thumbnail: file, thumbnailWith: width, thumbnailHeight: height,
  });
  photo.setACL(acl);
  return photo.save(null, master);
}

Parse.Cloud.define('createUserByData', async (request) => {
  const user = me(request);
  const { portalId, email, name, firstName, lastName, gender, ageRangeMin, photoUrl } = request.params;
  const portal = await new Parse.Query('Portal').get(portalId, master);
  if (email && await new Parse.Query(Parse.User).equalTo('email', email).notEqualTo('objectId', user.id).first(master)) {
    throw new Parse.Error(Parse.Error.EMAIL_TAKEN, 'Account already exists for this email address.');
  }
  const fields = { email, displayName: name, name: firstName, lastName, gender, language: portal.get('language') };
  if (ageRangeMin !== undefined) fields.ageRangeMin = parseInt(ageRangeMin, 10);
  // A picture that can't be fetched leaves the member without a photo; the sign-in goes on.
  if (photoUrl && !user.get('profilePhoto')) fields.profilePhoto = await profilePhotoFrom(photoUrl, user, portal).catch(() => undefined);
  Object.keys(fields).forEach((key) => fields[key] === undefined && delete fields[key]);
  await user.save(fields, master);

  let userInfo = await new Parse.Query('UserInfo').equalTo('user', user).equalTo('portal', portal).first(master);
  if (!userInfo) {
    const acl = new Parse.ACL(user);
    acl.setPublicReadAccess(true);
    userInfo = new Parse.Object('UserInfo', {
      user, portal, settingsDiscoveryEnable: true, settingsDiscoveryShowMen: true, settingsDiscoveryShowWomen: true,
    });
    userInfo.setACL(acl);
  }
  userInfo.set('lastActiveAt', new Date());
  if (gender) userInfo.set('gender', gender);
  if (fields.ageRangeMin !== undefined) userInfo.set('ageRangeMin', fields.ageRangeMin);
  await userInfo.save(null, master);
  return user.fetch(master);
});

Parse.Cloud.define('findBannedUsers', (request) =>
  page(new Parse.Query('UserInfo'), request.params.page)
    .equalTo('portal', pointer('Portal', request.params.portalId))
    .equalTo('banned', true)
    .include('user.profilePhoto')
    .descending('updatedAt')
    .find(master));

Parse.Cloud.define('findConversationGroups', (request) =>
  findGroups(new Parse.Query('Conversation')
    .equalTo('portal', pointer('Portal', request.params.portalId))
    .equalTo('users', me(request)), request.params.page));

Parse.Cloud.define('findPublicConversations', (request) =>
  findGroups(new Parse.Query('Conversation')
    .equalTo('portal', pointer('Portal', request.params.portalId))
    .equalTo('visibility', 'public'), request.params.page));

Parse.Cloud.define('findReports', (request) => {
  const query = page(new Parse.Query('Report'), request.params.page)
    .equalTo('portal', pointer('Portal', request.params.portalId))
    .include(['user.profilePhoto', 'targetUserInfo.user', 'language'])
    .descending('createdAt');
  if (request.params.type) query.equalTo('type', request.params.type);
  return query.find(master);
});

Parse.Cloud.define('removeProfilePhoto', async (request) => {
  const photo = await new Parse.Query('Photo').include('user').get(request.params.photoId, master);
  const user = photo.get('user');
  await photo.save({ deleted: true, hidden: true }, master);
  const remaining = new Parse.Query('Photo')
    .equalTo('type', 'profilePhoto').equalTo('user', user).notEqualTo('hidden', true).descending('createdAt');
  const count = await remaining.count(master);
  const latest = await remaining.limit(PAGE_SIZE).find(master);
  user.set({ profilePhotosCount: count, latestProfilePhotos: latest });
  const profilePhoto = user.get('profilePhoto');
  if (profilePhoto && profilePhoto.id === photo.id) {
    if (latest.length) user.set('profilePhoto', latest[0]); else user.unset('profilePhoto');
  }
  await user.save(null, master);
  return { photoId: photo.id, profilePhotoId: user.get('profilePhoto') ? user.get('profilePhoto').id : null };
});

Parse.Cloud.define('toggleBanUser', async (request) => {
  const userInfo = await new Parse.Query('UserInfo')
    .equalTo('portal', pointer('Portal', request.params.portalId))
    .equalTo('user', pointer('_User', request.params.banUserId))
    .first(master);
  if (!userInfo) throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'UserInfo not found');
  return userInfo.save({ banned: !userInfo.get('banned') }, master);
});

Parse.Cloud.define('updateConversationGroupNotificationsEnable', async (request) => {
  const user = me(request);
  const group = await new Parse.Query('Conversation').get(request.params.conversationId, master);
  const enabled = request.params.enable === '1';
  group.set('notificationsEnabled', { ...(group.get('notificationsEnabled') || {}), [user.id]: enabled });
  await group.save(null, master);
  return { conversationId: group.id, enabled };
});

Parse.Cloud.define('updateSettings', async (request) => {
  const { userInfoId, field } = request.params;
  let { value } = request.params;
  if (value === 'true' || value === 'false') value = value === 'true';
  else if (NUMBER_FIELDS.includes(field) && value !== null) value = Number(value);
  const userInfo = await new Parse.Query('UserInfo').get(userInfoId, master);
  if (value !== null && value !== undefined) userInfo.set(field, value);
  else if (userInfo.has(field)) userInfo.unset(field);
  await userInfo.save(null, master);
  return { [field]: userInfo.get(field) };
});
